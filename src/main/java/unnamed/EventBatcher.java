/*
 * Collects statistics entries in a StatWriteWorker and flushes them when a delayed timer fires.
 * Each addEntry posts the entry, asks the worker to save with a batch size of 20, and arms a
 * delayed run on the Handler. The scheduled flag stops later entries from posting a second timer
 * until run clears it and flushes. upload and flush act on the worker at once, without involving
 * the timer.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class EventBatcher implements Flusher, Runnable, EventSink {

    /**
     * 0x14 is 20, passed to postSave after every added entry.
     */
    private static final int MAX_BATCH_SIZE = 0x14;
    private static final long FLUSH_DELAY_MS = TimeUnit.SECONDS.toMillis(15L);
    /**
     * Volatile so that run clearing it on the Handler's thread is visible to callers that check it
     * from other threads.
     */
    private volatile boolean scheduled;
    private Handler handler;
    private final StatWriteWorker buffer;

    public EventBatcher(FlushConfig flushConfig) {
        buffer = new StatWriteWorker(flushConfig, this);
        handler = StatUtils.createDefaultHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        buffer.postInit();
        // The worker gets its init and a save of size 1 queued before scheduleFlush(1) arms the
        // first 15 second timer.
        buffer.postSave(1);
        scheduleFlush(1);
    }

    @Override
    public void flush() {
        long tm1 = System.currentTimeMillis();
        buffer.flush();
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847695L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    @Override
    public void scheduleFlush(final int i) {
        long tm1 = System.currentTimeMillis();
        StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
        if (scheduled) {
            long tm3 = java.lang.System.currentTimeMillis() - tm1;
            if (tm3 > 1708589847695L) {
                System.out.println(tm3 + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return;
        }
        scheduled = true;
        StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
        handler.postDelayed(this, FLUSH_DELAY_MS);
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847695L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    public void upload(JSONObject jsonObject) {
        long tm1 = System.currentTimeMillis();
        buffer.postUpload(jsonObject);
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847695L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    public void cancelScheduled() {
        long tm1 = System.currentTimeMillis();
        // Acts only while a timer is pending. scheduled stays true afterwards, so a later
        // scheduleFlush returns early instead of posting to the now null handler.
        if (scheduled) {
            final Handler handler = this.handler;
            if (handler != null) {
                handler.removeCallbacks(this);
                this.handler = null;
            }
        }
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847695L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    @Override
    public void addEntry(String taskName, JSONObject jsonObject) {
        long tm1 = System.currentTimeMillis();
        buffer.postStat(taskName, jsonObject);
        buffer.postSave(MAX_BATCH_SIZE);
        scheduleFlush(3);
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847695L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    @Override
    public void run() {
        long tm1 = System.currentTimeMillis();
        // Cleared before flushing so that an entry added while the flush runs can arm a new timer.
        scheduled = false;
        buffer.flush();
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847695L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }
}
