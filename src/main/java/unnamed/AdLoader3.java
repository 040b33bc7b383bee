/*
 * Implements AdLoader by passing load and show calls straight to AdPageHelper. A private helper
 * starts an activity through ActivityStarter. Each method measures its own wall-clock duration
 * with System.currentTimeMillis and prints it only when it exceeds a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class AdLoader3 extends BaseApplicationHolder implements AdLoader {

    /**
     * Reuses the caller's intent when one is given and otherwise builds an empty one. Either way,
     * its target class and flags are overwritten before the start.
     */
    private void startActivityTimed(Context context, Class<?> target, Intent intent) {
        long startTime= System.currentTimeMillis();

        if (intent==null){
            intent=new Intent();
        }

        intent.setClass(context,target);
        // setFlags replaces any flags already on a caller-supplied intent with NEW_TASK alone.
        // Android needs NEW_TASK when starting an activity from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ActivityStarter.start(context,intent);

        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847799L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void loadAd(Context context) {
        long startTime= System.currentTimeMillis();
        AdPageHelper.load(context);

        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847799L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    @Override
    public void showAd(Context context) {
        long startTime= System.currentTimeMillis();
        AdPageHelper.show(context);

        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847799L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }
}
