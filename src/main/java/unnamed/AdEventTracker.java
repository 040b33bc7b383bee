/*
 * Collects app and ad events as JSON payloads and sends them to local or remote sinks. Most report
 * methods build a JSONObject under decoded keys and pass it to dispatchEvent. While the AdConfig5
 * module reports auto-upload, dispatchEvent keeps the event in an in-memory list, which
 * flushPendingEvents later replays; otherwise it hands the event to LogReporter.saveLogAsync. Ad
 * lifecycle methods skip this path and forward their arguments to EventReporter3, and trackUrl
 * builds a timestamped URL for LogReporter.uploadLogs. One instance is shared process-wide, built
 * from the first Context given to getInstance, and a static one-shot tag from setPendingTag is
 * attached to the next reportWithPendingTag call.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.talratra.guang.base.beans.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventTracker {

    /**
     * Events held back while auto-upload is on; created lazily by the first addPendingEvent and
     * emptied by flushPendingEvents.
     */
    private List<PendingEvent> pendingEvents;
    private static AdEventTracker instance;
    /**
     * Application context, so the singleton does not keep the Context it was created from.
     */
    private Context appContext;
    /**
     * Set from anywhere through setPendingTag and consumed by the next reportWithPendingTag, which
     * clears it after attaching it; volatile so a write on one thread is visible on others.
     */
    private static volatile String pendingTag;
    /**
     * Local sink that receives events through saveLogAsync and tracked URLs through uploadLogs.
     */
    private LogReporter eventStore;

    /**
     * Queued event name and payload; the payload may be null, as from reportBareEvent or from
     * reportMap with null data.
     */
    public class PendingEvent {
        public String name; public JSONObject data;
        public PendingEvent(String name, JSONObject data) { this.name = name; this.data = data; }
    }

    private AdEventTracker(Context context) {
        this.appContext = context.getApplicationContext();
        eventStore = new LogReporter(appContext);
    }

    /**
     * True when the timestamp's day-of-year equals today's in the default time zone; for example,
     * a timestamp at 09:00 checked at 23:00 on the same date gives equal fields and returns true.
     */
    private boolean isSameDay(long timestamp) {
        Calendar cal = Calendar.getInstance(); cal.setTimeInMillis(timestamp);
        Calendar now = Calendar.getInstance(); return cal.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    public static void setPendingTag(String tag) { pendingTag = tag; }

    /**
     * Compares the network name with three decoded strings in order and returns the ADN constant
     * for the first match, or other when none match, including for a null name.
     */
    private UROIAdEnum.ADN toAdnEnum(String adn) {
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(adn)) return UROIAdEnum.ADN.bytedance_pangle;
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(adn)) return UROIAdEnum.ADN.gdt;
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(adn)) return UROIAdEnum.ADN.baidu;
        return UROIAdEnum.ADN.other;
    }

    /**
     * Creates the instance on the first call, with a second check inside the class lock so
     * concurrent first calls build only one; the Context passed on later calls is ignored.
     */
    public static AdEventTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (AdEventTracker.class) {
                if (instance == null) instance = new AdEventTracker(context);
            }
        }
        return instance;
    }

    /**
     * Appends without deduplication, so the same event queued twice is replayed twice.
     */
    private void addPendingEvent(String name, JSONObject data) {
        if (pendingEvents == null) pendingEvents = new ArrayList<>();
        pendingEvents.add(new PendingEvent(name, data));
    }

    /**
     * Parses json, then finds or creates the nested object under a decoded key and writes key1 and
     * key2 into it under two more decoded keys, replacing earlier values. Any failure, such as
     * json that is not a JSON object, logs the stack trace and returns the input unchanged.
     */
    public static String addExtraToJson(String json, String key1, String key2) {
        try {
            JSONObject obj = new JSONObject(json);
            JSONObject extra = obj.optJSONObject(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (extra == null) {
                extra = new JSONObject();
                obj.put(StringDecoder.decode(new byte[] {}, new byte[] {}), extra);
            }
            extra.put(StringDecoder.decode(new byte[] {}, new byte[] {}), key1);
            extra.put(StringDecoder.decode(new byte[] {}, new byte[] {}), key2);
            return obj.toString();
        } catch (Exception e) { e.printStackTrace(); return json; }
    }


    /**
     * Sends its fixed two-field payload straight to the AdConfig5 module's reportEvent instead of
     * through dispatchEvent, so it is never queued. A JSONException is logged, and the event is
     * still sent with whatever fields were set.
     */
    public void reportAppStart() {
        JSONObject event = new JSONObject();
        try {
            event.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            event.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        } catch (JSONException e) { e.printStackTrace(); }
        ModuleRegistry.getInstance(AdConfig5.class).reportEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), event);
    }

    /**
     * Passes every argument unchanged to EventReporter3.reportWithDefaults; exposureParams may be
     * null.
     */
    public void reportAdEvent(ValueHolder placementId, String adType, String eventName,
                              int ecpm, @Nullable Map<String, Object> exposureParams, Map<String, Object> baseParams) {
        EventReporter3.getInstance(this.appContext).reportWithDefaults(placementId, adType,
                eventName, ecpm, exposureParams, baseParams);
    }

    /**
     * Installs a newly created provider as the FilteringTracker filter; it builds and sends no
     * event itself.
     */
    public void reportDeviceStatus() {
        FilteringTracker.getInstance(appContext).setFilter(
                new ProviderFactory().createProvider());
    }

    /**
     * Wraps value under one decoded key and dispatches it under a fixed decoded event name.
     */
    public void reportWithValue(String value) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), value);
            dispatchEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportWithPendingTag(String value) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), value);
            // The tag is sent at most once: it is cleared after being added, so a second call
            // without a new setPendingTag omits it.
            if (!TextUtils.isEmpty(pendingTag)) {
                json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), pendingTag);
                pendingTag = null;
            }
            dispatchEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), json);
            // The same payload object, tag included, also goes to AdProviderHolder.
            AdProviderHolder.getInstance().reportEvent(appContext, StringDecoder.decode(new byte[] {}, new byte[] {}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other ad methods, this one takes the placement as a plain String.
     */
    public void reportAdLoad(String placementId, String adType, String eventName, int status,
                             @Nullable Map<String, Object> extra) {
        EventReporter3.getInstance(appContext).reportKindThree(placementId, adType, eventName, status, extra);
    }


    /**
     * Forwards to EventReporter3.reportEventWithExtras with the same arguments in the same order.
     */
    public void reportAdExposure(ValueHolder placementId, String adType, String eventName,
                                 int ecpm, @Nullable Map<String, Object> exposureParams, Map<String, Object> baseParams) {
        EventReporter3.getInstance(this.appContext).reportEventWithExtras(
                placementId, adType, eventName, ecpm, exposureParams, baseParams);
    }

    /**
     * Drops the call with a warning when the URL is empty, when the timestamp is zero or negative,
     * or when isSameDay says the timestamp is not on today's date.
     */
    public void trackUrl(String baseUrl, long expireTimestamp) {
        if (TextUtils.isEmpty(baseUrl) || expireTimestamp <= 0) {
            Logger2.logWarn(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        if (!isSameDay(expireTimestamp)) {
            Logger2.logWarn(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        // Adds a fixed parameter and the current time in milliseconds, so each call yields a
        // distinct URL, then logs the URL and hands it to LogReporter.uploadLogs.
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        builder.appendQueryParameter(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        builder.appendQueryParameter(StringDecoder.decode(new byte[] {}, new byte[] {}), String.valueOf(System.currentTimeMillis()));
        String finalUrl = builder.build().toString();
        Logger2.logInfo(null, StringDecoder.decode(new byte[] {}, new byte[] {}) + finalUrl);
        eventStore.uploadLogs(finalUrl);
    }


    /**
     * A JSONException is logged but does not stop dispatch, so a partly built payload can still be
     * sent.
     */
    public void reportPair(String key1, String key2) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), key1);
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), key2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), json);
    }

    /**
     * While AdConfig5 reports auto-upload, the event is kept in memory until flushPendingEvents
     * runs; otherwise it goes to LogReporter.saveLogAsync at once.
     */
    public void dispatchEvent(String eventName, JSONObject payload) {
        if (ModuleRegistry.getInstance(AdConfig5.class).isAutoUpload()) {
            addPendingEvent(eventName, payload);
        } else {
            eventStore.saveLogAsync(eventName, payload);
        }
    }

    /**
     * A null payload is replaced by a new object; a non-null one is changed in place, so the
     * caller's object gains the event-name key.
     */
    public void reportWithJson(String eventName, @Nullable JSONObject payload) {
        try {
            if (payload == null) payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[] {}, new byte[] {}), eventName);
            dispatchEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportAdResult(int status, String slotId, String adType, String sdkVersion, String reason) {
        EventReporter3.getInstance(appContext).sendRemote(status, slotId, adType, sdkVersion, reason);
    }

    /**
     * Returns without sending when value is empty. prefix and eventName are added only when
     * non-empty, so a missing one leaves its key out of the payload.
     */
    public void reportEventWithExtras(String eventName, String value, String prefix) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[] {}, new byte[] {}), value);
            if (!TextUtils.isEmpty(prefix)) {
                data.put(StringDecoder.decode(new byte[] {}, new byte[] {}), prefix);
            }
            if (!TextUtils.isEmpty(eventName)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            }
            dispatchEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportAdRequest(ValueHolder placementId, String adType, String eventName, int status, @Nullable Map<String,Object> extra) {
        EventReporter3.getInstance(appContext).reportKindOne(placementId, adType, eventName, status, extra);
    }

    public void emptyReport() {
    }


    /**
     * Null data dispatches a null payload; any exception while turning the map into JSON is
     * logged, and nothing is sent.
     */
    public void reportMap(String eventName, Map<?, ?> data) {
        try {
            JSONObject json = data == null ? null : new JSONObject(data);
            dispatchEvent(eventName, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Dispatches a fixed decoded event name with a null payload.
     */
    public void reportBareEvent() {
        dispatchEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), null);
    }

    public void reportSingle(String value) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), value);
            dispatchEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportAdInteraction(ValueHolder placementId, String adType, String eventName,
                                    int status, @Nullable Map<String, Object> extra) {
        EventReporter3.getInstance(appContext).reportKindZero(placementId, adType, eventName, status, extra);
    }


    /**
     * The timestamp is stored as a JSON number, not as a string.
     */
    public void reportNumericEvent(String strVal, long timestamp) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), strVal);
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), timestamp);
            dispatchEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when flush is false: each queued event goes through dispatchEvent again, the queue
     * is cleared, and FilteringTracker is flushed. With true, the call does nothing.
     */
    public void flushPendingEvents(boolean flush) {
        if (!flush) {
            if (pendingEvents != null) {
                for (PendingEvent evt : pendingEvents) {
                    dispatchEvent(evt.name, evt.data);
                }
                pendingEvents.clear();
            }
            FilteringTracker.getInstance(appContext).flush();
        }
    }

    public void reportFullAdEvent(int eventType, ValueHolder placementId,
                                  String adType, String subType, long value, Map<String, Object> extras) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), eventType);
            // placementId must be non-null; the payload stores its raw value.
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), placementId.getRawValue());
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adType);
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), subType);
            // City comes from the AccountService user info; with no user info it is null, and
            // org.json's put with a null value leaves the key absent.
            UserInfo info = ModuleRegistry.getInstance(AccountService.class).getUserInfo();
            String city = info != null ? info.getCurrentCity() : null;
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), city);
            // value is included only when positive, so 0 or -1 leaves the key out.
            if (value > 0) {
                json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), value);
            }
            // Extras are written last, so an extra whose key matches a field above replaces that
            // field.
            if (extras != null) {
                for (Map.Entry<String, Object> ent : extras.entrySet()) {
                    json.put(ent.getKey(), ent.getValue());
                }
            }
            dispatchEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * viewId is added only when non-empty; the payload goes both through dispatchEvent and to
     * AdProviderHolder.
     */
    public void reportWithOptionalKey(String key, String viewId) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), key);
            if (!TextUtils.isEmpty(viewId)) {
                json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), viewId);
            }
            dispatchEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), json);
            AdProviderHolder.getInstance().reportEvent(appContext, StringDecoder.decode(new byte[] {}, new byte[] {}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * key is dropped when empty; the other three arguments are written unconditionally.
     */
    public void reportIntEvent(int value, String strVal, String subType, String key) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), value);
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), strVal);
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), subType);
            if (!TextUtils.isEmpty(key)) {
                json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), key);
            }
            dispatchEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same handling as reportWithJson: a null payload becomes a new object, otherwise the caller's
     * object is changed in place before dispatch.
     */
    public void reportEventData(String eventName, @Nullable JSONObject payload) {
        try {
            if (payload == null) payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[] {}, new byte[] {}), eventName);
            dispatchEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
