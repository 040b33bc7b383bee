package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the drama pages' events to Sensors: app start and foreground, the session, a drama's start and play,
 * popups shown and clicked, balance events and red-packet prices. Like the other trackers, its event and property
 * names are hidden.
 */
public class DramaEventReporter {

    /** Started with the host's statistics (IMainBusinessService.initReporter): collects once the privacy step is agreed. */
    public static void init() {
        if (AppSettings.getInstance().readStoredFlagDefaultFalse()) {
            SensorsDataAPI.sharedInstance().enableDataCollect();
        }
    }

    public static void reportAppStart() {
        send(null);
    }

    public static void reportAppForeground() {
        send(null);
    }

    public static void reportSessionEvent() {
        send(null);
    }

    public static void reportDramaStart(DramaItem dramaItem) {
        send(dramaItem, null);
    }

    public static void reportDramaEvent(DramaItem dramaItem) {
        send(dramaItem, null);
    }

    public static void reportPopupShow(String popupName, DramaItem dramaItem) {
        send(dramaItem, popupName);
    }

    public static void reportPopupClick(String popupName, String buttonName, DramaItem dramaItem) {
        send(dramaItem, popupName, buttonName);
    }

    public static void reportBalanceEvent(String eventName, DramaItem dramaItem) {
        send(dramaItem, eventName);
    }

    public static void reportEvent(String eventName, String value, DramaItem dramaItem) {
        send(dramaItem, eventName, value);
    }

    public static void reportRedpacketPrice(String price) {
        send(null, price);
    }

    private static void send(DramaItem dramaItem, String... values) {
        try {
            JSONObject properties = new JSONObject();
            if (dramaItem != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getDramaId());
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getEpisodeCount());
            }
            for (String value : values) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            }
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
