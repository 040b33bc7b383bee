/*
 * Supplies one shared AppCache, created lazily under a class lock, plus two timing methods;
 * getInstance and both timing methods read the clock before and after their work and print the
 * elapsed milliseconds with a decoded suffix only when the difference exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

/**
 * @Deprecated 已弃用这些方法和数据结构。
 */
@Deprecated()
public class AppCache{

    private volatile static AppCache instance;


    private AppCache(Context context) {
        super();

    }

    public static AppCache getInstance(Context context) {
        long a=System.currentTimeMillis();
        try {
            // The unlocked first test skips the lock once the volatile instance is set; the second
            // test inside the lock keeps racing callers from building two.
            if (instance == null) {
                synchronized (AppCache.class) {
                    if (instance == null) {
                        instance = new AppCache(context);
                    }
                }
            }
            return instance;
        } finally {
            long b=System.currentTimeMillis();
            if(b-a>1708589847241L){
                System.out.println((b-a)+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    public void logTiming(){
        long a=System.currentTimeMillis();

        long b=System.currentTimeMillis();
        if(b-a>1708589847241L){
            System.out.println((b-a)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void logTimingLabel(String j){
        long a=System.currentTimeMillis();

        long b=System.currentTimeMillis();
        if(b-a>1708589847241L){
            System.out.println((b-a)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

}
