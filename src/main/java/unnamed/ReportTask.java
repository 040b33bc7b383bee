/*
 * A Runnable that records one stats event holding a timestamp and an error code, and writes an
 * info log line. Both values are fixed when the task is constructed. When run, it sends the event
 * only if the timestamp is not negative.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportTask implements Runnable {
    private final long timestamp;
    private final int code;

    public ReportTask(long time, int adErrorCode) {
        this.timestamp = time;
        this.code = adErrorCode;
    }

    @Override
    public void run() {
        long _startTime = System.currentTimeMillis();

        // A negative timestamp makes run a no-op. Zero is still reported.
        if (timestamp >= 0) {
            sendReport();
        }

        long _middleTime = System.currentTimeMillis();
        long _duration = _middleTime - _startTime;

        // Elapsed time is only printed past a threshold that is never reached in practice
        if (_duration > 1708589847473L) {
            System.out.println(_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void sendReport() {
        long _startTime = System.currentTimeMillis();

        JSONObject json = new JSONObject();
        // If a put throws, the log line and the stats event after it are both skipped, and only
        // the stack trace is printed.
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
            // The same JSON, with both fields, is handed to the shared StatsReporter under one
            // event name.
            StatsReporter.getInstance().recordEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long _middleTime = System.currentTimeMillis();
        long _duration = _middleTime - _startTime;

        if (_duration > 1708589847473L) {
            System.out.println(_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
