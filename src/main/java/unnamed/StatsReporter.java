/*
 * Collects analytics events and device and app parameters, and forwards them to AdRequestManager.
 * Public entry points (recordEvent, recordEventWithParams, sendData, sendWithCallback) all reach
 * dispatch, usually through submit. dispatch either queues the call in pendingRecords, when
 * PrivacyPolicyManager reports isAgreed() as true, or builds and sends a request. One event name
 * gets a full payload: commonParams plus the JSON held in storage, the caller's params, network
 * fields and a date flag. Two other names send only the params, with optional Volley listeners.
 * initialize(false) fills appId and commonParams and replays the queue. The storage object doubles
 * as the lock for every load and save.
 */
package unnamed;

import com.android.volley.Response;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsReporter {
    /**
     * Log tag passed to Logger2 when the package version lookup in buildCommonParams fails.
     */
    private final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds a persisted JSON object. getStoredData, removeKey, clearData, mergeData and the
     * full-payload branch of dispatch all synchronize on this instance, so load-modify-save
     * sequences do not interleave.
     */
    private final JsonConfigStore storage;
    /**
     * Supplies the stored string that isSameDate compares against today's formatted date.
     */
    private final PreferenceHelper2 dateStore;
    /**
     * Stays null until set by the constructor or by initialize(false). buildCommonParams adds it
     * only when it is non-empty, so it must be assigned before that call.
     */
    private String appId = null;
    /**
     * Unmodifiable map built by buildCommonParams. dispatch copies it into each full payload, so
     * it must be set before such an event is sent.
     */
    private Map<String, Object> commonParams;
    /**
     * Created lazily on the first isSameDate call that finds a non-empty stored value, then
     * reused.
     */
    private SimpleDateFormat dateFormat;

    /**
     * appId and commonParams are filled here only when isAgreed() is false. Otherwise both stay
     * null until initialize(false) runs. appId is assigned first because buildCommonParams reads
     * it.
     */
    private StatsReporter() {
        if (!PrivacyPolicyManager.getInstance().isAgreed()) {
            appId = DeviceInfo4.getSecureId(AppContext2.getContext());
            commonParams = buildCommonParams();
        }

        storage = new JsonConfigStore();
        dateStore = new PreferenceHelper2();
    }

    /**
     * Delegates to InstanceHolder, so the singleton is built the first time InstanceHolder is
     * initialized. JVM class initialization makes that construction happen once, even with
     * concurrent callers.
     */
    public static StatsReporter getInstance() {
        long nanoTime = System.currentTimeMillis();
        StatsReporter statsReporter = InstanceHolder.get();

        long eventDelay = System.currentTimeMillis() - nanoTime;
        if (eventDelay > 1708589847550L) {
            System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return statsReporter ;
    }

    public static class InstanceHolder {
        /**
         * Built during InstanceHolder class initialization, which runs the private constructor
         * exactly once.
         */
        private final static StatsReporter instance = new StatsReporter();

        private InstanceHolder() {}

        public static StatsReporter get() {
            long nanoTime = System.currentTimeMillis();
            StatsReporter statsReporter = instance;

            long eventDelay = System.currentTimeMillis() - nanoTime;
            if (eventDelay > 1708589847550L) {
                System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return statsReporter ;
        }
    }

    /**
     * Passing true does nothing but the timing check. Passing false recomputes appId and
     * commonParams, then replays any queued records in insertion order.
     */
    public void initialize(boolean useAlternate) {
        long nanoTime = System.currentTimeMillis();
        if (!useAlternate) {
            appId = DeviceInfo4.getSecureId(AppContext2.getContext());

            commonParams = buildCommonParams();
            if (pendingRecords != null) {
                synchronized (pendingRecords) {
                    try {
                        // Each replayed record goes through submit and dispatch again, so the
                        // isAgreed() check is applied to it a second time.
                        for (PendingRecord record : pendingRecords) {
                            submit(record.eventName, record.key, record.params);
                        }

                        // The queue is cleared only after every record was submitted. If a submit
                        // throws, the list keeps all its entries and the exception is rethrown
                        // from the catch below.
                        pendingRecords.clear();
                    } catch (Throwable t) {

                        long eventDelay = System.currentTimeMillis() - nanoTime;
                        if (eventDelay > 1708589847550L) {
                            System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        throw t;
                    }
                }

            }

        }
        long eventDelay = System.currentTimeMillis() - nanoTime;
        if (eventDelay > 1708589847550L) {
            System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Returns true when the stored value is null or empty, since TextUtils.isEmpty covers both.
     * Otherwise it formats the given millisecond time with a fixed pattern and default locale and
     * returns whether the result equals the stored string exactly.
     */
    private boolean isSameDate(long time) {
        long nanoTime = System.currentTimeMillis();
        String stringField = dateStore.getValue();
        if (TextUtils.isEmpty(stringField)) {

            long eventDelay = System.currentTimeMillis() - nanoTime;
            if (eventDelay > 1708589847550L) {
                System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        }

        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
        }
        String formatted = dateFormat.format(time);

        boolean same = stringField.equals(formatted);

        long eventDelay = System.currentTimeMillis() - nanoTime;
        if (eventDelay > 1708589847550L) {
            System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return same;
    }

    public void recordEvent(String key) {
        long nanoTime = System.currentTimeMillis();

        // Sends under a fixed event name. The caller's key becomes the page-name argument, and the
        // params are an empty object.
        submit(StringDecoder.decode(new byte[]{}, new byte[]{}), key, new JSONObject());

        long eventDelay = System.currentTimeMillis() - nanoTime;
        if (eventDelay > 1708589847550L) {
            System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
    /**
     * 记录事件标识,同时附带参数
     */
    public void recordEventWithParams(String eventName, JSONObject eventData) {
        long nanoTime = System.currentTimeMillis();

        // The argument called eventName is passed in the page-name position, and the event name
        // actually used is a fixed constant. eventData becomes the params.
        submit(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName, eventData);

        long eventDelay = System.currentTimeMillis() - nanoTime;
        if (eventDelay > 1708589847550L) {
            System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Loads under the storage lock and returns the loaded object. Exceptions are rethrown after
     * the timing check.
     */
    public JSONObject getStoredData() {
        long nanoTime = System.currentTimeMillis();
        JsonConfigStore lock = storage;
        synchronized (lock) {
            try {

                JSONObject result = storage.loadJson();

                long eventDelay = System.currentTimeMillis() - nanoTime;
                if (eventDelay > 1708589847550L) {
                    System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            } catch (Throwable t) {

                long eventDelay = System.currentTimeMillis() - nanoTime;
                if (eventDelay > 1708589847550L){
                    System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                throw t;
            }
        }
    }

    /**
     * Load, remove and save happen under one lock, so a concurrent mergeData or removeKey cannot
     * overwrite this change between the load and the save. JSONObject.remove on a missing key just
     * returns null, and the unchanged object is still saved.
     */
    public void removeKey(String key) {
        long nanoTime = System.currentTimeMillis();
        JsonConfigStore lock = storage;
        synchronized (lock) {
            try {


                JSONObject jObj = storage.loadJson();
                jObj.remove(key);

                storage.saveJson(jObj);

                long eventDelay = System.currentTimeMillis() - nanoTime;
                if (eventDelay > 1708589847550L){
                    System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            } catch (Throwable t) {

                long eventDelay = System.currentTimeMillis() - nanoTime;
                if (eventDelay > 1708589847550L){
                    System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                throw t;
            }
        }
    }

    /**
     * Replaces whatever is stored with an empty JSON object, under the same lock as the other
     * storage operations.
     */
    public void clearData() {
        long nanoTime = System.currentTimeMillis();
        JsonConfigStore lock = storage;
        synchronized (lock) {
            try {


                this.storage.saveJson(new JSONObject());

                long eventDelay = System.currentTimeMillis() - nanoTime;
                if (eventDelay > 1708589847550L){
                    System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            } catch (Throwable t) {

                long eventDelay = System.currentTimeMillis() - nanoTime;
                if (eventDelay > 1708589847550L){
                    System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                throw t;
            }
        }
    }

    /**
     * A null argument returns before storage is touched or locked. Otherwise
     * ReportUtils2.mergeIgnoreCase combines data with the loaded object, and that loaded object is
     * what gets saved.
     */
    public void mergeData(JSONObject data) {
        long nanoTime = System.currentTimeMillis();
        if (data == null) {
            long eventDelay = System.currentTimeMillis() - nanoTime;
            if (eventDelay > 1708589847550L) {
                System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JsonConfigStore lock = storage;
        synchronized (lock) {
            try {

                JSONObject local = storage.loadJson();

                ReportUtils2.mergeIgnoreCase(data, local);
                storage.saveJson(local);

                long eventDelay = System.currentTimeMillis() - nanoTime;
                if (eventDelay > 1708589847550L) {
                    System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            } catch (Throwable t) {

                long eventDelay = System.currentTimeMillis() - nanoTime;
                if (eventDelay > 1708589847550L) {
                    System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                throw t;
            }
        }
    }


    public interface Keys {
        String KEY_EVENT = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_PAGE = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Builds the parameters shared by every full payload. A failing AdConfig5 lookup is swallowed
     * and those two entries are left out. A failing package version lookup is logged and its entry
     * left out. A null OS release or an empty model falls back to a constant, and a non-empty
     * model is trimmed.
     */
    private Map<String, Object> buildCommonParams() {
        long nanoTime = System.currentTimeMillis();

        Map<String, Object> common = new HashMap<>();
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            AdConfig5 config = ModuleRegistry.getInstance(AdConfig5.class);
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppName());
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSDKVersionCode());
        } catch (Exception e) {
        }

        String s = android.os.Build.VERSION.RELEASE;
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (s == null) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : s);
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportUtils2.getManufacturerType());
        s = android.os.Build.MODEL;
        if (TextUtils.isEmpty(s)) {
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), s.trim());
        }

        try {
            PackageManager manager = AppContext2.getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(AppContext2.getContext().getPackageName(), 0);
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.versionName);
        } catch (Exception exception) {
            Logger2.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.logException(TAG, exception);
        }

        // Starts from the resource display metrics. On API 17 and later, getRealSize replaces them
        // with the full physical display size.
        int screenWidth = AppContext2.getContext().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = AppContext2.getContext().getResources().getDisplayMetrics().heightPixels;

        try {
            Display display = ((WindowManager) AppContext2.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
            // Display.getRotation returns the number of quarter turns, 0 to 3. ReportUtils2 uses
            // it to decide which of the width and height values goes under each of the next two
            // keys.
            int mode = display.getRotation();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point outRealSize = new Point();
                display.getRealSize(outRealSize);
                screenWidth = outRealSize.x;
                screenHeight = outRealSize.y;
            }
            common.put(StringDecoder.decode(new byte[]{9, 66, 81, 71, 83, 92, 90, 106, 70, 93, 73, 69, 90}, new byte[]{}), ReportUtils2.selectIfModeNotZeroOrTwo(mode, screenWidth, screenHeight));
            common.put(StringDecoder.decode(new byte[]{9, 66, 81, 71, 83, 92, 90, 106, 89, 81, 68, 86, 90, 65}, new byte[]{}), ReportUtils2.selectIfModeZeroOrTwo(mode, screenWidth, screenHeight));

        } catch (Exception e) {
            // If any step in the try block throws, for example the window manager lookup, the
            // width and height known at that point are stored as they are, with no rotation
            // handling.
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenWidth);
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenHeight);
        }

        if (!TextUtils.isEmpty(appId)) {
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
        }

        // Wrapping the map makes later put calls on commonParams throw. dispatch only reads it and
        // copies it into a fresh JSONObject.
        common = Collections.unmodifiableMap(common);

        long eventDelay = System.currentTimeMillis() - nanoTime;
        if (eventDelay > 1708589847550L) {
            System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return common;
    }

    /**
     * Creates the queue on first use, then appends under the list's own lock. The params object is
     * stored by reference, so later changes by the caller show up when the record is replayed.
     */
    private void enqueue(String eventType, String pageName, JSONObject params) {
        long nanoTime = System.currentTimeMillis();

        if (pendingRecords == null) {
            pendingRecords = new ArrayList<StatsReporter.PendingRecord>();
        }

        synchronized (pendingRecords) {
            try {
                pendingRecords.add(new PendingRecord(eventType, pageName, params));
            } catch (Throwable t) {

                long eventDelay = System.currentTimeMillis() - nanoTime;
                if (eventDelay > 1708589847550L) {
                    System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                throw t;
            }
        }

        long eventDelay = System.currentTimeMillis() - nanoTime;
        if (eventDelay > 1708589847550L) {
            System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Stays null until the first enqueue. initialize(false) skips replay while it is null.
     */
    private List<PendingRecord> pendingRecords;


    /**
     * Non-static inner class, so each record holds a reference to the enclosing reporter. key
     * carries the page-name argument, and no response listeners are kept.
     */
    public class PendingRecord {
        public String eventName;
        public String key;
        public JSONObject params;

        public PendingRecord(String eventName, String pageName, JSONObject params) {
            this.eventName = eventName;
            this.key = pageName;
            this.params = params;

        }
    }

    /**
     * Passes null listeners, so events sent this way get no response or error callback.
     */
    private void submit(String eventName, String pageName, JSONObject params) {
        long nanoTime = System.currentTimeMillis();
        dispatch(eventName, pageName, params, null, null);

        long eventDelay = System.currentTimeMillis() - nanoTime;
        if (eventDelay > 1708589847550L) {
            System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void dispatch(String eventName, String pageName, JSONObject params, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long nanoTime = System.currentTimeMillis();

        if (PrivacyPolicyManager.getInstance().isAgreed()) {
            // Held back until initialize() replays the pending records
            enqueue(eventName, pageName, params);

            long eventDelay = System.currentTimeMillis() - nanoTime;
            if (eventDelay > 1708589847550L) {
                System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        } else {
            try {
                // Full-payload branch. The payload is filled in this order: commonParams, then the
                // stored JSON copied under the storage lock, then the caller's params, then
                // network, date and overriding entries.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName)) {
                    final JSONObject payload = new JSONObject(commonParams);

                    synchronized (storage) {
                        try {
                            JSONObject stored = storage.loadJson();
                            ReportUtils2.copyJson(stored, payload);

                        } catch (Throwable th) {

                            long eventDelay = System.currentTimeMillis() - nanoTime;
                            if (eventDelay > 1708589847550L) {
                                System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            throw th;
                        }
                    }


                    ReportUtils2.copyJson(params, payload);

                    String stringType = NetworkTypeHelper.getNetworkTypeName(AppContext2.getContext());
                    // Adds a boolean that is true only when the network type name equals one fixed
                    // constant. The next line adds the name itself.
                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stringType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));

                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stringType);
                    long now = System.currentTimeMillis();

                    // Adds the isSameDate result for the current time. It is true when the stored
                    // date string is empty or equals today's formatted date.
                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isSameDate(now));

                    // When the payload already has a certain key and commonParams contains a
                    // certain key, that entry is set from commonParams. This undoes any value the
                    // stored JSON or params copied in earlier.
                    if (payload.has(StringDecoder.decode(new byte[]{}, new byte[]{})) && commonParams.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), commonParams.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }

                    // The page-name argument chooses the request target, and the whole payload is
                    // the body. For sendData it is null.
                    AdRequestManager.getInstance().sendRequest(pageName, payload);

                    long eventDelay = System.currentTimeMillis() - nanoTime;
                    if (eventDelay > 1708589847550L) {
                        System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }

                // Every other event name sends only a copy of params, with no common, stored,
                // network or date entries.
                final JSONObject requestJson = new JSONObject();
                ReportUtils2.copyJson(params, requestJson);

                // Two fixed names choose sendJson or postJson. Any other event name reaches the
                // end without sending anything.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName)) {
                    AdRequestManager.getInstance().sendJson(requestJson, responseListener, errorListener);
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName)) {
                    AdRequestManager.getInstance().postJson(requestJson, responseListener, errorListener);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        long eventDelay = System.currentTimeMillis() - nanoTime;
        if (eventDelay > 1708589847550L) {
            System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void sendData(JSONObject data) {
        long nanoTime = System.currentTimeMillis();

        // Sends under a fixed event name with a null page name and no listeners.
        submit(StringDecoder.decode(new byte[]{}, new byte[]{}), null, data);

        long eventDelay = System.currentTimeMillis() - nanoTime;
        if (eventDelay > 1708589847550L) {
            System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls dispatch directly so the listeners reach sendJson or postJson. If the call is queued
     * instead, the listeners are dropped, because PendingRecord does not store them.
     */
    public void sendWithCallback(JSONObject data, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long nanoTime = System.currentTimeMillis();

        dispatch(StringDecoder.decode(new byte[]{}, new byte[]{}), null, data, responseListener, errorListener);

        long eventDelay = System.currentTimeMillis() - nanoTime;
        if (eventDelay > 1708589847550L) {
            System.out.println(eventDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
