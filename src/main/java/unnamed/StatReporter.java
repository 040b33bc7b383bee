/*
 * Sends a batch of Stat records as one JSON payload through a FlushConfig. The constructor records
 * the elapsed-realtime clock once. Each report call hands the list, together with that timestamp,
 * to StatUtils.buildUploadPayload, then passes the resulting JSONObject to flushConfig.sendJson.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

/**
 * @description 统计上报类
 */
public final class StatReporter {

    /**
     * Milliseconds since boot, including deep sleep, at the moment this reporter was built. It
     * stays fixed for the reporter's lifetime and goes into every payload build.
     */
    private final long createdAt;
    private final FlushConfig flushConfig;

    public StatReporter(FlushConfig flushConfig) {
        this.flushConfig = flushConfig;
        this.createdAt = SystemClock.elapsedRealtime();
    }

    public void report(List<Stat> list) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null or empty list sends nothing and never reaches the payload builder.
        if (list == null || list.isEmpty()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589847696L) {
                System.out.println(elapsed
                        + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject payload = StatUtils.buildUploadPayload(list, this.createdAt);
        // If the payload builder returns null, the batch is dropped without calling sendJson.
        if (payload == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589847696L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        this.flushConfig.sendJson(payload);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847696L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }
}
