/*
 * Runs all statistics database work on one Handler thread: the public post methods turn calls into
 * messages, and handleMessage sends each one by its code to the Stat DAO. Each stat is stored by
 * its own message. A save message counts the stored rows and, once the count reaches its
 * threshold, runs call inside a Room transaction to read and delete the pending rows, then hands
 * them to the StatReporter. An upload message deletes the rows named in a response. A
 * database-locked failure re-queues the message through retryOnLock, which carries an attempt
 * count in an Envelope.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Implements Handler.Callback to receive its own messages, and Callable so that it can be passed
 * straight to runInTransaction.
 */
public final class StatWriteWorker implements Handler.Callback, Callable<List<Stat>> {

    /**
     * Created with this as its callback, so every posted message returns to handleMessage and DAO
     * calls run one at a time in the order they were posted.
     */
    private final Handler handler;
    /**
     * Receives the rows drained by a save message, after the transaction has finished.
     */
    private final StatReporter statBuffer;
    /**
     * May be null; dispatch checks it before asking for a flush.
     */
    private final EventSink listener;
    /**
     * Set only after the tracker's Runnable was replaced; while it stays false, each message tries
     * the hook again.
     */
    private volatile boolean trackerHooked = false;
    /**
     * Payload per code: none for INIT, a JSONObject for UPLOAD, an Integer threshold for SAVE, a
     * Stat for STAT. After a lock retry, any of them may arrive inside an Envelope.
     */
    private static final int MSG_INIT = 101;
    private static final int MSG_UPLOAD = 102;
    private static final int MSG_SAVE = 103;
    private static final int MSG_STAT = 104;
    /**
     * Lock exceptions are not caught here; they reach handleMessage, which decides on a retry.
     */
    private void dispatch(Message msg) {
        long currentTimeMillis = System.currentTimeMillis();
        Object payload = msg.obj;
        switch (msg.what) {
            case MSG_INIT:
                StatDatabaseHolder.getStatDao().deleteAll();
                StatDatabaseHolder.getStatDao().clearAll();
                StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case MSG_UPLOAD: {
                // An Envelope means the message was re-queued by retryOnLock, so the real payload
                // sits inside it.
                JSONObject resp = payload instanceof Envelope ? (JSONObject) ((Envelope) payload).payload : (JSONObject) payload;
                List<String> sessions = StatUtils.parseStringList(resp);
                // A null or empty list deletes nothing and logs nothing.
                if (sessions != null && !sessions.isEmpty()) {
                    StatDatabaseHolder.getStatDao().deleteByNames(sessions);
                    StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + sessions);
                }
                break;
            }
            case MSG_STAT: {
                Stat stat = payload instanceof Envelope ? (Stat) ((Envelope) payload).payload : (Stat) payload;
                try {
                    // If the disk is full, the stat is dropped after printing the trace; a lock
                    // exception still passes up for a retry.
                    StatDatabaseHolder.getStatDao().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;
            }
            case MSG_SAVE: {
                StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Unboxes the Integer placed by postSave; flush sends 0.
                int threshold = payload instanceof Envelope ? (int) ((Envelope) payload).payload : (int) payload;
                int count = 0;
                try {
                    // If counting fails, count stays 0, so the checks below end the case without
                    // draining.
                    count = StatDatabaseHolder.getStatDao().count();
                } catch (Exception e) {
                    Logger2.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                // A flush is requested whenever any row is stored, even below the threshold.
                if (listener != null && count != 0) {
                    listener.scheduleFlush(2);
                }
                // Example: with threshold 10, a count of 7 stops here and a count of 10 drains;
                // with threshold 0, any nonzero count drains.
                if (count == 0 || count < threshold) {
                    break;
                }
                // While AppHolder reports blocked, nothing is drained and the rows stay stored.
                if (ServiceLocator.getInstance(AppHolder.class).isBlocked()) {
                    StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }
                try {
                    // Room runs call between begin and end of a transaction, so reading and
                    // deleting the pending rows happen together; report runs only once that
                    // returns without error.
                    List<Stat> pending = StatDatabaseHolder.getDatabase().runInTransaction(this);
                    statBuffer.report(pending);
                    StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + pending);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847695L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Re-queues a message whose database was locked: first after 3s, then once more after 5s, then gives up.
    private void retryOnLock(Message msg, SQLiteDatabaseLockedException e) {
        long currentTimeMillis = System.currentTimeMillis();
        Object payload = msg.obj;
        // First lock failure: the bare payload is wrapped with attempts set to 1, so dispatch must
        // unwrap it on the next run.
        if (!(payload instanceof Envelope)) {
            Envelope envelope = new Envelope();
            envelope.attempts = 1;
            envelope.payload = payload;
            msg.obj = envelope;
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 3000);
        } else {
            // Second failure: the count becomes 2 and the database's endTransaction is called
            // before the message is sent again.
            if (((Envelope) payload).attempts == 1) {
                ((Envelope) payload).attempts++;
                StatDatabaseHolder.getDatabase().endTransaction();
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                handler.sendMessageDelayed(msg, 5000);
            } else {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1708589847695L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Third failure: the exception leaves retryOnLock and, since it is called from a
                // catch block, also leaves handleMessage.
                throw e;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847695L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Wraps a Runnable field of Room's InvalidationTracker so that its exceptions are logged instead of crashing.
    private void hookTracker() {
        long currentTimeMillis = System.currentTimeMillis();
        // Already hooked, so nothing is done again.
        if (trackerHooked) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589847695L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            InvalidationTracker tracker = StatDatabaseHolder.getDatabase().getInvalidationTracker();
            Field runnableField = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            runnableField.setAccessible(true);
            // A null field leaves the tracker unchanged and the flag false.
            Runnable original = (Runnable) runnableField.get(tracker);
            if (original != null) {
                Runnable wrapped = new Runnable() {
                    @Override
                    public void run() {
                        long startMillis = System.currentTimeMillis();
                        try {
                            original.run();
                        } catch (Exception e) {
                            Logger2.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                        }
                        long elapsed = System.currentTimeMillis() - startMillis;
                        if (elapsed > 1708589847695L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                runnableField.set(tracker, wrapped);
                trackerHooked = true;
            }
        } catch (Exception e) {
            // Any reflection failure is logged and the flag stays false, so the next message
            // repeats the attempt.
            Logger2.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847695L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<Stat> call() throws Exception {
        long currentTimeMillis = System.currentTimeMillis();
        List<Stat> result = call_2();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847695L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean handleMessage(Message msg) {
        long currentTimeMillis = System.currentTimeMillis();
        if (msg == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589847695L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Done before every message; once the flag is set, this is a single check.
        hookTracker();
        try {
            dispatch(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // A copy is re-sent because the message being handled is still in use by the Looper
            // and is recycled after this returns.
            retryOnLock(Message.obtain(msg), e);
        } catch (SQLiteFullException e) {
            // Full-disk and disk I/O errors drop the message after printing the trace.
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847695L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
    public StatWriteWorker(FlushConfig config, EventSink listener) {
        // The handler is created last, after the reporter and listener are set.
        this.statBuffer = new StatReporter(config);
        this.listener = listener;
        this.handler = StatUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    public void postInit() {
        long currentTimeMillis = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_INIT);
        handler.sendMessage(msg);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847695L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postUpload(JSONObject data) {
        long currentTimeMillis = System.currentTimeMillis();
        // Unwrapped on the caller's thread, so dispatch gets the object that parseStringList
        // reads.
        data = UrlBuilder.unwrapData(data);
        Message message = handler.obtainMessage(MSG_UPLOAD, data);
        handler.sendMessage(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847695L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postStat(String template, JSONObject data) {
        long currentTimeMillis = System.currentTimeMillis();
        // The Stat is built on the caller's thread; only the insert waits for the handler thread.
        Stat stat = StatUtils.createStat(template, data);
        Message message = handler.obtainMessage(MSG_STAT, stat);
        handler.sendMessage(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847695L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postSave(int immediateCount) {
        long currentTimeMillis = System.currentTimeMillis();
        // The int is boxed into an Integer as msg.obj and is read back as the threshold.
        Message message = handler.obtainMessage(MSG_SAVE, immediateCount);
        handler.sendMessage(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847695L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void flush() {
        long currentTimeMillis = System.currentTimeMillis();
        // A threshold of 0 drains any stored row, unless the blocked check stops it.
        postSave(0);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847695L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * clearAll runs before the read, inside the same transaction. A failed read yields an empty
     * list, which returns at once without deleting anything.
     */
    public List<Stat> call_2() throws Exception {
        long currentTimeMillis = System.currentTimeMillis();
        StatDatabaseHolder.getStatDao().clearAll();
        List<Stat> pending;
        try {
            pending = StatDatabaseHolder.getStatDao().getAll();
        } catch (Exception e) {
            pending = new ArrayList<>();
            Logger2.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        List<String> sessions = new ArrayList<>();
        if (pending.isEmpty()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589847695L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return pending;
        }
        for (Stat stat : pending) {
            // One entry per row read, so rows that share a sessionId add it more than once.
            sessions.add(stat.sessionId);
        }
        StatDatabaseHolder.getStatDao().deleteByIdentifiers(sessions);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847695L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pending;
    }
    /**
     * Holds a re-queued message's payload; attempts is 1 after the first retry and 2 after the
     * second.
     */
    public static class Envelope {
        public Object payload;
        public int attempts;
    }
}
