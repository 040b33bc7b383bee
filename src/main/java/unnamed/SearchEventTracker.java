/*
 * Sends search-funnel analytics events through SensorsDataAPI. Each public method starts from the
 * same user properties built from the cached user info, adds a numeric step code (1 open, 2
 * display, 3 query, 4 result) and its own fields, and then hands the object to trackEvent. A
 * JSONException while building the object is caught, and that event is then not sent.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchEventTracker {

    /**
     * Result events add the keywords, the source and the result count on top of step code 4. The
     * count is stored as the int it is given, zero included.
     */
    public static void trackSearchResult(String searchKeywords, String searchSource, int searchResultNum) {
        try {
            JSONObject properties = buildCommonProperties();
            properties.put(StringDecoder.decode(new byte[0], new byte[0]), 4);
            properties.put(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            properties.put(StringDecoder.decode(new byte[0], new byte[0]), searchKeywords);
            properties.put(StringDecoder.decode(new byte[0], new byte[0]), searchSource);
            properties.put(StringDecoder.decode(new byte[0], new byte[0]), searchResultNum);
            trackEvent(properties);
        } catch (JSONException e) {
        }
    }

    public static void trackSearchOpen() {
        try {
            JSONObject properties = buildCommonProperties();
            properties.put(StringDecoder.decode(new byte[0], new byte[0]), 1);
            properties.put(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            trackEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Returns an empty object when the DataCenter instance has no cached user info. The
     * movie-ticket count is added whenever user info exists, the balance only when balance info is
     * present, and the drama source type only when statistical data is present. Callers add their
     * own keys afterwards, so a clashing key would overwrite these values.
     */
    private static JSONObject buildCommonProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        UserInfo2 userInfo = DataCenter.COMPANION.getInstance().getDramaIndexByCache();
        if (userInfo != null) {
            int movieTicket = userInfo.currMovieTicket;
            properties.put(StringDecoder.decode(new byte[0], new byte[0]), movieTicket);
            UserInfo2.BalanceInfo balanceInfo = userInfo.balanceInfo;
            if (balanceInfo != null) {
                double balance = balanceInfo.balance;
                properties.put(StringDecoder.decode(new byte[0], new byte[0]), balance);
            }
            if (userInfo.userStatisticalData != null) {
                properties.put(StringDecoder.decode(new byte[0], new byte[0]), userInfo.userStatisticalData.dramaSourceType);
            }
        }
        return properties;
    }

    /**
     * Query events carry step code 3 plus the keywords and the source, but no result count. That
     * count appears only in result events.
     */
    public static void trackSearchQuery(String searchKeywords, String searchSource) {
        try {
            JSONObject properties = buildCommonProperties();
            properties.put(StringDecoder.decode(new byte[0], new byte[0]), 3);
            properties.put(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            properties.put(StringDecoder.decode(new byte[0], new byte[0]), searchKeywords);
            properties.put(StringDecoder.decode(new byte[0], new byte[0]), searchSource);
            trackEvent(properties);
        } catch (JSONException e) {
        }
    }

    public static void trackSearchDisplay() {
        try {
            JSONObject properties = buildCommonProperties();
            properties.put(StringDecoder.decode(new byte[0], new byte[0]), 2);
            properties.put(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            trackEvent(properties);
        } catch (JSONException e) {
        }
    }

    private static void trackEvent(final JSONObject properties) {
        // All four public methods report through this one call, so the step code that each method
        // adds is what tells the search steps apart.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[0], new byte[0]), properties);
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[0], new byte[0]);
            String message = StringDecoder.decode(new byte[0], new byte[0]) + JsonUtils.formatJson(properties.toString());
        }
    }
}
