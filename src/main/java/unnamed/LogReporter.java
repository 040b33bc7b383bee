/*
 * Records events through the shared FilteringTracker, either on the calling thread or on
 * AsyncExecutor, and issues a GET request whose only handler logs on success. saveLogAsync hands
 * work to saveLogInternal, which calls saveLog, which forwards event and content to
 * FilteringTracker.getInstance(mContext).track, so the sync and async paths end in the same
 * tracker call.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import org.json.JSONObject;

public class LogReporter extends BaseApiClient {
    public LogReporter(Context context) {
        super(context);
    }

    /**
     * Target of the saveLogAsync lambda; it only delegates to saveLog.
     */
    private void saveLogInternal(String event, JSONObject content) {
        long startTime = System.currentTimeMillis();
        saveLog(event, content);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847693L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847693L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Returns as soon as the task is handed to AsyncExecutor; the lambda captures the content
     * reference, so changes the caller makes to that JSONObject before the task runs are what get
     * tracked.
     */
    public void saveLogAsync(String event, JSONObject content) {
        long startTime = System.currentTimeMillis();
        AsyncExecutor.execute(() -> {
            saveLogInternal(event, content);
        });
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847693L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void saveLog(String event, JSONObject content) {
        long startTime = System.currentTimeMillis();
        // Looks up the tracker by context on each call rather than holding it in a field.
        FilteringTracker.getInstance(mContext).track(event, content);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847693L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The URL is handed over as the tag with no parameters. Only a success listener is set here,
     * and that callback ignores the response object, logging a fixed message instead.
     */
    public void uploadLogs(String url) {
        long startTime = System.currentTimeMillis();
        requestBuilder().setTag(url).setMethod(Request.Method.GET).setParams(null)
                .setSuccessListener(object -> {
                    long callbackStartTime = System.currentTimeMillis();
                    Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long callbackDuration = System.currentTimeMillis() - callbackStartTime;
                    if (callbackDuration > 1708589847693L) {
                        System.out.println(callbackDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }).build().sendEncrypted();
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1708589847693L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
