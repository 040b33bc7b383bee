/*
 * Provides helpers for statistics records. createStat builds a not-yet-uploaded Stat stamped with
 * a new id and the server time. buildUploadPayload turns a list of such records into one JSON
 * object for upload, and parseStringList reads a list of strings out of a JSON object.
 * createHandler and createDefaultHandler start a dedicated looper thread and return a Handler
 * bound to it. Each method also times itself and prints the elapsed time only when it exceeds a
 * fixed large threshold.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatUtils {

    /*
     * 从JSON数组中提取字符串列表
     * @param originJson 原始JSON对象
     * @return 字符串列表或null
     */
    @Nullable
    public static List<String> parseStringList(JSONObject originJson) {
        // startTime feeds the elapsed check before each return, and output is printed only when
        // the elapsed time exceeds the constant.
        long startTime = System.currentTimeMillis();
        // Null input and a missing or empty array both return null rather than an empty list, so
        // callers must check for null.
        if (originJson == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847694L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        JSONArray jsonArray = originJson.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jsonArray == null || jsonArray.length() == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847694L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The list is presized to the array length and keeps its order. For example, an array of
        // three objects gives a three-element list.
        List<String> recordList = new ArrayList<>(jsonArray.length());
        for (int index = 0; index < jsonArray.length(); index++) {
            // Each element is read as a JSON object and the string under the decoded key is taken.
            // optString gives an empty string when that key is absent, so the list still holds one
            // entry per element.
            JSONObject obj = jsonArray.optJSONObject(index);
            recordList.add(obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return recordList;
    }

    /*
     * 创建Handler线程并返回Handler
     * @param threadName 线程名称
     * @param callback 回调接口
     * @return Handler实例
     */
    @NonNull
    public static Handler createHandler(@NonNull String threadName, @Nullable Handler.Callback callback) {
        long startTime = System.currentTimeMillis();
        HandlerThread workThread = new HandlerThread(threadName);
        // The thread must be started before getLooper is called, because getLooper waits until the
        // looper is ready and returns null for a thread that is not alive.
        workThread.start();
        // The thread is not stopped here. It keeps running until the handler's looper is quit,
        // which is left to the caller.
        Handler workHandler = new Handler(workThread.getLooper(), callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return workHandler;
    }

    /*
     * 创建统计数据上传所需的JSON结构
     * @param recordList 原始数据列表
     * @param currentTime 写入每条content的时间值
     * @return 构建的JSON对象或null
     */
    @Nullable
    public static JSONObject buildUploadPayload(List<Stat> recordList, long currentTime) {
        long startTime = System.currentTimeMillis();
        JSONObject resultObj = new JSONObject();
        JSONArray dataArr = new JSONArray();
        try {
            // 时间信息
            long now = TimeSync.getServerTime();
            String standardId = IdGenerator.generateId();
            // recordList must not be null. An empty list still yields an object holding an empty
            // array.
            for (Stat stat : recordList) {
                JSONObject statJson = new JSONObject();
                statJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                statJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                // Stored content is parsed back into an object. An empty string, which createStat
                // stores for null content, becomes a new empty object, while text that is not JSON
                // throws JSONException.
                JSONObject contentJson = TextUtils.isEmpty(stat.content) ? new JSONObject() : new JSONObject(stat.content);
                // put replaces any key of the same name already in the content, so these three
                // fields always carry the batch id, currentTime and the record's sessionId.
                contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), standardId);
                contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTime);
                contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                statJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentJson);
                // 距离缓存时的时长
                long duration = now - stat.statCacheTime;
                statJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
                dataArr.put(statJson);
            }
            resultObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dataArr);
        } catch (JSONException e) {
            // The exception ends the loop before the array is attached, so records built so far
            // are dropped and only this message goes to logError.
            logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        // resultObj is returned only if it has the key checked here; otherwise the method returns
        // null.
        if (resultObj.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847694L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return resultObj;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public static void logError(String log) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /*
     * 创建一条尚未上传的统计记录
     */
    @NonNull
    public static Stat createStat(String eventName, JSONObject content) {
        long startTime = System.currentTimeMillis();
        Stat stat = new Stat();
        // Each record gets its own id, unlike buildUploadPayload, which uses one id for a whole
        // batch.
        stat.sessionId = IdGenerator.generateId();
        stat.eventName = eventName;
        // Null content is stored as an empty string, which buildUploadPayload turns back into an
        // empty JSON object.
        stat.content = content == null ? "" : content.toString();
        // This server time at creation is later subtracted by buildUploadPayload to report how
        // long the record waited before upload.
        stat.statCacheTime = TimeSync.getServerTime();
        // New records start neither enabled for upload nor marked as uploaded.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stat;
    }

    /**
     * Delegates with a null callback, so posted Runnables run on the new thread while plain
     * messages go to Handler's default handleMessage, which does nothing.
     */
    @NonNull
    public static Handler createDefaultHandler(@NonNull String threadName) {
        long startTime = System.currentTimeMillis();
        Handler resultHandler = createHandler(threadName, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultHandler;
    }
}
