/*
 * Static helpers that put JSON message data into Intents and dispatch an incoming push message.
 * dispatchPushMessage first reads an optional extra object from the message to record an activity
 * name and a pending tag, and may launch the launcher activity. It then offers the raw message to
 * two handler methods that the static initializer resolves by reflection. When neither handler
 * reports it as handled, the message goes to AdCheckChain.isAllowed. A handler that could not be
 * resolved stays null and is simply skipped.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportSender {

    /**
     * Must resolve to a static method taking (Context, String) and returning a Boolean, because it
     * is invoked with a null receiver and its result is cast to Boolean.
     */
    private static Method lookupPrimaryMethod;
    private static Method lookupFallbackMethod;

    static {
        try {
            lookupPrimaryMethod = Class.forName(StringDecoder.decode(new byte[]{},
                    new byte[]{}))
                    .getMethod(StringDecoder.decode(new byte[]{},
                            new byte[]{}), Context.class, String.class);
        } catch (Exception ignored) {
        }
        // A separate try block means a failed primary lookup does not stop the fallback lookup.
        try {
            lookupFallbackMethod = Class.forName(StringDecoder.decode(new byte[]{},
                    new byte[]{}))
                    .getMethod(StringDecoder.decode(new byte[]{},
                            new byte[]{}), Context.class, String.class);
        } catch (Exception ignored) {
        }
    }

    public static void putExtrasIntoIntent(Intent intent, String jsonData, String dataKey) {
        long startTime = System.currentTimeMillis();

        // A null intent, or a null or empty jsonData, leaves the intent untouched.
        if (intent == null || TextUtils.isEmpty(jsonData)) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1708589847452L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonData);
        // The second extra is added only when dataKey is non-empty, so a receiver may find only
        // the JSON extra.
        if (!TextUtils.isEmpty(dataKey)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), dataKey);
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1708589847452L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static String buildJsonPayload(String payload, String metadata) {
        long startTime = System.currentTimeMillis();

        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
            // If metadata is not valid JSON, the JSONException is caught after the payload entry
            // is already in place, so the result holds only that one key; for metadata "abc", just
            // the payload field is returned.
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), new JSONObject(metadata));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = json.toString();

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1708589847452L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return result;
    }

    public static void dispatchPushMessage(Context context, String message) {
        long startTime = System.currentTimeMillis();

        // Optionally launch the app activity described in the message
        try {
            // This try block covers only the optional launch step, so a message that is not valid
            // JSON skips it but still reaches the handler chain below.
            JSONObject json = new JSONObject(message);
            JSONObject extra = json.optJSONObject(StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
            if (extra != null) {
                String activityName = extra.optString(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(activityName)) {
                    AppContextHolder2.setActivityName(activityName);
                }
                // optString returns an empty string when the key is absent, so the pending tag is
                // always overwritten, with an empty value when none is given.
                AdEventTracker.setPendingTag(extra.optString(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})));
                boolean launchDefault = extra.optBoolean(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), false);
                // The activity is launched only when the flag is true and a launcher with a
                // non-null activity class is registered.
                if (launchDefault && AppContextHolder2.getLauncher() != null &&
                        AppContextHolder2.getLauncher().getActivityClass() != null) {
                    Intent launchIntent = new Intent(context,
                            AppContextHolder2.getLauncher().getActivityClass());
                    // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity,
                    // and Android then refuses to start an activity without it.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                }
            }
        } catch (Exception ignored) {
        }

        // Try each method in order; skip null refs
        boolean handled = false;
        try {
            if (lookupPrimaryMethod != null) {
                // If the method returns null, unboxing throws; the catch then keeps handled false,
                // and the fallback is tried.
                handled = (Boolean) lookupPrimaryMethod.invoke(null, context, message);
            }
        } catch (Exception ignored) {
        }
        // The fallback runs only when the primary method is missing, throws, or returns false.
        if (!handled) {
            try {
                if (lookupFallbackMethod != null) {
                    handled = (Boolean) lookupFallbackMethod.invoke(null, context, message);
                }
            } catch (Exception ignored) {
            }
        }
        if (!handled) {
            // The return value is ignored here; the call is made only for its effect on the
            // unhandled message.
            AdCheckChain.isAllowed(context, message);
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1708589847452L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static void putJsonStringExtra(Intent intent, JSONObject json) {
        long startTime = System.currentTimeMillis();

        // The extra is written even when the key is absent, because optString then returns an
        // empty string.
        if (json != null && intent != null) {
            String value = json.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), value);
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1708589847452L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
