/*
 * Turns each reporting call into a Report that pairs a record with optional settings, code,
 * message and key. It serializes the Report with Gson, reparses it as a JSONObject, and hands it
 * to one shared LogReporter to store asynchronously. Every public report method goes through send,
 * so all share one event name and output shape; they differ only in which Report fields they fill.
 * The LogReporter is created on first use and kept in a static field for the life of the process.
 */
package unnamed;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计上报：把广告引擎填好的记录（RecordData、RequestRecord、缓存读取失败……）连同本次调用带上的
 * 码值和说明序列化，写入 SDK 的统计库（LogReporter → FilteringTracker → 统计库），由上报调度取走发送。
 */
public final class EventReporter2 {
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final Gson gson = new Gson();
    /**
     * Volatile, so the double-checked creation in sendObject makes a fully built LogReporter
     * visible to other threads.
     */
    private static volatile LogReporter store;

    private EventReporter2() {
    }

    /** 一条上报：记录本身，以及调用方附带的配置、码值和说明（为空的不写出）。 */
    static final class Report {
        final Object record;
        final Object settings;
        final Integer code;
        final String message;
        final String key;

        Report(Object record, Object settings, Integer code, String message, String key) {
            this.record = record;
            this.settings = settings;
            this.code = code;
            this.message = message;
            this.key = key;
        }
    }

    /** 请求、曝光等用的唯一 id。 */
    public static String fetchId() {
        return IdGenerator.generateId();
    }

    /**
     * Builds the store on the first call from whatever AppContext2.getContext() returns, locking
     * only while it is still null; later calls skip the lock and only queue the entry.
     */
    public static void sendObject(String eventName, JSONObject data) {
        if (store == null) {
            synchronized (EventReporter2.class) {
                if (store == null) {
                    store = new LogReporter(AppContext2.getContext());
                }
            }
        }
        store.saveLogAsync(eventName, data);
    }

    private static void send(Report report) {
        try {
            // The Gson text is reparsed because sendObject takes a JSONObject; a JSONException
            // here is logged under logTag and the report is dropped.
            sendObject(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(gson.toJson(report)));
        } catch (JSONException e) {
            Logger2.logException(logTag, e);
        }
    }

    /** 任意可序列化的上报内容（缓存读取失败、配置内容）。 */
    public static void uploadSerialized(Object payload) {
        send(new Report(payload, null, null, null, null));
    }

    /**
     * The index lands in the code field, the same field that status and error codes use.
     */
    public static void sendRecordWithIndex(Object record, int index) {
        send(new Report(record, null, index, null, null));
    }

    public static void sendStatusReport(Object record, int status) {
        send(new Report(record, null, status, null, null));
    }

    public static void reportError(Object record, int code, String message) {
        send(new Report(record, null, code, message, null));
    }

    public static void reportErrorEvent(Object record, String extension, int flag, String positionId) {
        // The argument order differs from the Report fields: flag becomes code, extension becomes
        // message, positionId becomes key.
        send(new Report(record, null, flag, extension, positionId));
    }

    public static void sendReport(Object record, Object settings, int code, String message) {
        send(new Report(record, settings, code, message, null));
    }

    public static void sendDetailedReport(Object record) {
        send(new Report(record, null, null, null, null));
    }

    /** 带计时的明细：开始时刻、开始纳秒和耗时，耗时记作说明。 */
    public static void sendDetailedReport(Object record, long startTime, long startNanos, long duration) {
        // The duration goes out as decimal text, e.g. 1500 becomes the message "1500".
        send(new Report(record, null, null, String.valueOf(duration), null));
    }

    public static void reportDetailed(Object record) {
        send(new Report(record, null, null, null, null));
    }

    /** 计时记录：调用方已写好开始与结束时刻及结果码。 */
    public static void measureElapsed(Object record) {
        send(new Report(record, null, null, null, null));
    }

    public static void reportSession(Object record) {
        send(new Report(record, null, null, null, null));
    }

    public static void reportRequest(Object record) {
        send(new Report(record, null, null, null, null));
    }

    public static void sendDetailedRecord(Object record) {
        send(new Report(record, null, null, null, null));
    }

    public static void reportKeyValue(String key, String value) {
        // With no record, the report carries only the value as its message and the key as its key.
        send(new Report(null, null, null, value, key));
    }

    public static void reportIntAndString(int code, String message) {
        send(new Report(null, null, code, message, null));
    }
}
