/*
 * Builds and sends statistics events. createEvent returns an EventBuilder whose constructor
 * creates an empty JSON parameter object and passes the builder to ReportHelper.reportDeviceInfo.
 * Callers then chain addParam, withContent and withScene, and finish with send or sendNow. send
 * goes through report to a StatsReporter fetched once and cached in a static field, while sendNow
 * gives the same name and params to AdEventTracker for the app context. Both first log the event
 * as formatted JSON when AppLog2 is enabled.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计事件上报
 */
public final class EventReporter6 {

    private static final String RESERVED_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Filled on the first report and reused by every later report from any builder.
     */
    private static StatsReporter reporter;

    /**
     * Only creates the builder; nothing is sent until send or sendNow is called on it.
     */
    public static EventBuilder createEvent(String eventName) {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        EventBuilder eventBuilder = new EventBuilder(eventName);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589852771L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return eventBuilder;
    }

    /**
     * The outer null check skips locking once the reporter is set, and the second check under the
     * class lock stops two first callers from both fetching it.
     */
    private static void reportInternal(String eventName, JSONObject params) {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();

        if (reporter == null) {
            synchronized (EventReporter6.class) {
                if (reporter == null) {
                    reporter = StatsReporter.getInstance();
                }
            }
        }
        reporter.recordEventWithParams(eventName, params);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589852771L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Entry for callers that already have a JSONObject; since no EventBuilder is made, no device
     * info is added unless the caller put it in params.
     */
    public static void report(String eventName, JSONObject params) {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        reportInternal(eventName, params);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589852771L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Holds one event. The name is fixed at construction, and params is changed in place by each
     * addParam, withContent and withScene call.
     */
    public static class EventBuilder {

        private final String eventName;
        private final JSONObject params;

        public EventBuilder(String eventName) {
            this.eventName = eventName;
            this.params = new JSONObject();
            // Comes after params is created because the builder is handed out while still being
            // constructed; moving it earlier would expose a null params.
            ReportHelper.reportDeviceInfo(this);
        }

        /**
         * Same logging as send, but delivers to AdEventTracker instead of going through report and
         * StatsReporter.
         */
        public void sendNow() {
            long currentTimeMillis;
            currentTimeMillis = System.currentTimeMillis();
            if (AppLog2.isEnabled()) {
                String preStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                String nextStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                String last = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Joins the event name and serialized params between three fixed strings and
                // passes the result to JsonUtils2.formatJson for the debug log.
                String jsonStr = preStr + this.eventName + nextStr + this.params.toString() + last;
                AppLog2.logDebugTagged(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils2.formatJson(jsonStr));
            }
            AdEventTracker.getInstance(AppContext2.getContext()).dispatchEvent(eventName, this.params);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589852771L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        /**
         * Empty keys and null values are skipped, so addParam("k", null) leaves params unchanged.
         * A repeated key replaces the earlier value. JSONObject.put rejects non-finite numbers, so
         * addParam("x", Double.NaN) is logged and dropped. Every path returns this for chaining.
         */
        public EventBuilder addParam(@NonNull String key, @Nullable Object value) {
            long currentTimeMillis;
            currentTimeMillis = System.currentTimeMillis();
            if (TextUtils.isEmpty(key) || value == null) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1708589852771L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return this;
            }
            try {
                this.params.put(key, value);
            } catch (JSONException e) {
                AppLog2.logThrowable(e);
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589852771L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * A null config is ignored; otherwise ReportHelper receives this builder together with the
         * config.
         */
        public EventBuilder withContent(@Nullable ContentConfig contentConfig) {
            long currentTimeMillis;
            currentTimeMillis = System.currentTimeMillis();
            if (contentConfig == null) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1708589852771L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return this;
            }
            ReportHelper.reportContentConfig(this, contentConfig);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589852771L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * A null scene is ignored; otherwise ReportHelper receives this builder together with the
         * scene config.
         */
        public EventBuilder withScene(@Nullable SceneConfig sceneConfig) {
            long currentTimeMillis;
            currentTimeMillis = System.currentTimeMillis();
            if (sceneConfig == null) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1708589852771L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return this;
            }
            ReportHelper.reportSceneConfig(this, sceneConfig);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589852771L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * Logs when enabled, then routes through report so the cached StatsReporter records the
         * event.
         */
        public void send() {
            long currentTimeMillis;
            currentTimeMillis = System.currentTimeMillis();
            if (AppLog2.isEnabled()) {
                String preStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                String nextStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                String last = StringDecoder.decode(new byte[]{}, new byte[]{});
                String jsonStr = preStr + this.eventName + nextStr + this.params.toString() + last;
                AppLog2.logDebugTagged(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils2.formatJson(jsonStr));
            }
            EventReporter6.report(eventName, this.params);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589852771L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

}
