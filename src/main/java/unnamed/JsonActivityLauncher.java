/*
 * Acts as one step of a chain handler for a JSON text payload. checkLocal returns false when the
 * text cannot be parsed or one of its fields does not equal an expected string. Otherwise it
 * reports the payload as taken by returning true. When a second field parses with fastjson into
 * LaunchParams, four of its fields become extras on an Intent for ContentActivity. A failure to
 * start that activity is logged and still yields true.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.content.core.ContentActivity;

import org.json.JSONObject;

public final class JsonActivityLauncher extends AbstractChainHandler {
    @Override
    public boolean checkLocal(Context context, String dataStr) {
        long timeInMillis = System.currentTimeMillis();
        LaunchParams params;
        try {
            // A malformed or null dataStr makes the JSONObject constructor throw; the catch below
            // logs it and returns false.
            JSONObject dataBean = new JSONObject(dataStr);
            String value = dataBean.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optString gives an empty string for a missing key, so a payload without this field
            // falls out here with false.
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                long diff = System.currentTimeMillis() - timeInMillis;
                if (diff > 1708589847793L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            String paramsStr = dataBean.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Parse errors from fastjson land in the same catch and also yield false.
            params = JSON.parseObject(paramsStr, LaunchParams.class);
        } catch (Exception e) {
            AppLog2.logThrowable(e);
            long diff = System.currentTimeMillis() - timeInMillis;
            if (diff > 1708589847793L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // A matching payload with no usable parameters still counts as handled, but nothing is
        // launched.
        if (params == null) {
            long diff2 = System.currentTimeMillis() - timeInMillis;
            if (diff2 > 1708589847793L) {
                System.out.println(diff2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        try {
            Intent intent = new Intent(context, ContentActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.lIii1i);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.li1llI1ll);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.illIIl);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.l1I1);
            // Starting an activity from a non-Activity context, such as an Application or Service,
            // requires FLAG_ACTIVITY_NEW_TASK; without it Android throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // Launch failures are swallowed, so the caller always gets true once the payload has
            // matched.
            AppLog2.logThrowable(e);
        }
        long diff3 = System.currentTimeMillis() - timeInMillis;
        if (diff3 > 1708589847793L) {
            System.out.println(diff3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
