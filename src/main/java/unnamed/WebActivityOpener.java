/*
 * Handles one step of a chain. It parses the given text as JSON and, when its tag field matches an
 * expected value and a nested data object is present, copies fields of that object into Intent
 * extras and starts YGSdkWebActivity. The result tells the caller whether the activity was
 * started: true after startActivity returns, and false for a non-matching tag, a missing nested
 * object or any exception. Each exit path also measures the elapsed time since entry and prints it
 * only above a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talratra.guang.pack.activity.YGSdkWebActivity;

import org.json.JSONObject;

public class WebActivityOpener extends AbstractChainHandler {

    // Opens the SDK web activity with extras copied from the nested JSON object.
    @Override
    public boolean checkLocal(Context context, String text) {
        long startTimeMillis1708589847453 = System.currentTimeMillis();
        try {
            // Malformed text makes the constructor throw JSONException, which falls to the catch
            // block and yields false.
            JSONObject jsonObject = new JSONObject(text);
            String tag = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optJSONObject returns null when the key is missing or holds a non-object, which is
            // why the null check below is needed.
            JSONObject dataJsonObject = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // isEmpty runs before equals, so an empty tag is rejected early; all three conditions
            // must hold before the activity is started.
            if (!TextUtils.isEmpty(tag) && tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && dataJsonObject != null) {
                // optInt yields 0 when the key is missing or not numeric, so this extra is always
                // put.
                int intOption = dataJsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), intOption);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), dataJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // Read once and stored under three keys: here, again further down, and through
                // ReportSender.
                String primaryText = dataJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), primaryText);
                // Each optBoolean passes its own default, true or false, which is used when the
                // key is absent, so the activity sees a defined value for every flag.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), dataJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), dataJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), dataJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), dataJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), dataJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), dataJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), dataJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), dataJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), dataJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), dataJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), dataJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), dataJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), dataJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), dataJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), dataJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), dataJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), dataJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), dataJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                String firstExtra = dataJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String secondExtra = dataJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), firstExtra);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), secondExtra);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), primaryText);
                // NEW_TASK is required when the context is not an Activity, such as an application
                // context; without it startActivity throws, which would be caught and turned into
                // false.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Without a default, optBoolean gives false for a missing key.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), dataJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The helper calls come after the direct extras, and a put under a key that is
                // already set replaces the earlier value.
                ReportSender.putJsonStringExtra(intent, dataJsonObject);
                ReportSender.putExtrasIntoIntent(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), primaryText);
                // setClass makes the intent explicit, so it resolves to the activity within the
                // given context's package.
                intent.setClass(context, YGSdkWebActivity.class);
                context.startActivity(intent);
                long endTimeMillis1708589847453 = System.currentTimeMillis();
                if (endTimeMillis1708589847453 - startTimeMillis1708589847453 > 1708589847453L) {
                    System.out.println(endTimeMillis1708589847453 - startTimeMillis1708589847453 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            } else {
                // Non-matching input returns false without touching the context.
                long endTimeMillis1708589847453_2 = System.currentTimeMillis();
                if (endTimeMillis1708589847453_2 - startTimeMillis1708589847453 > 1708589847453L) {
                    System.out.println(endTimeMillis1708589847453_2 - startTimeMillis1708589847453 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so callers see false; execution then reaches
            // the timing block below.
            e.printStackTrace();
        }
        long endTimeMillis1708589847453_3 = System.currentTimeMillis();
        if (endTimeMillis1708589847453_3 - startTimeMillis1708589847453 > 1708589847453L) {
            System.out.println(endTimeMillis1708589847453_3 - startTimeMillis1708589847453 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
