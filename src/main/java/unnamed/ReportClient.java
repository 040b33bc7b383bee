/*
 * Posts reports to URLs signed by UrlBuilder and records matching stats events. reportDeviceInfo
 * gathers install time, URL-encoded agent strings, optional location, device flags and the
 * selected config key into one JSON object. It then waits for a remote config fetch to collect
 * enabled keys and for a black box, and postReport adds both and sends the POST. After sending,
 * saveReportTime persists the install time and logs a stats event only when that value differs
 * from the cached one. reportEvent posts a short payload with the given string and records a stats
 * event without waiting on any callback.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportClient extends BaseApiClient {
    /**
     * Opened in the constructor; it persists the last saved time across instances.
     */
    private LocalStore2 prefsStore;
    /**
     * In-memory copy of the persisted value, loaded once at construction and compared in
     * saveReportTime to skip repeat saves.
     */
    private long lastReportTime;
    public ReportClient(Context context) {
        super(context);
        this.prefsStore = new LocalStore2(AppContext2.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.lastReportTime = this.prefsStore.loadLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Runs inside the black-box callback; it mutates params in place before sending.
     */
    private void postReport(JSONObject params, Set<String> enabledKeys, String url, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener, long installTime, String blackBox) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // A null or empty black box is left out of the payload rather than sent as blank.
            if (!TextUtils.isEmpty(blackBox)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), blackBox);
            }
            // Keys are copied in the set's iteration order, which a HashSet does not define, so
            // array order can vary between runs.
            JSONArray keys = new JSONArray();
            Iterator<String> it = enabledKeys.iterator();
            int i = 0;
            while (it.hasNext()) {
                keys.put(i, it.next());
                i++;
            }
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keys);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The full payload is logged only in debug mode.
        if (AppContext2.isDebugMode()) {
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
        }
        ((JsonApi) JsonApi.newBuilder(this.mContext).setApiName(url).setParams(params).setCallback(successListener).setListener(errorListener).setMethod(Request.Method.POST).build()).send();
        // Runs as soon as send() returns, without waiting for either listener, so the time is
        // saved even if the request later fails.
        saveReportTime(installTime);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847485L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Example: with 1000 cached, time 1000 does nothing; time 2000 updates the cache and
     * preferences and records one stats event.
     */
    private void saveReportTime(long time) {
        long currentTimeMillis = System.currentTimeMillis();
        if (time != this.lastReportTime) {
            this.lastReportTime = time;
            this.prefsStore.saveLong(StringDecoder.decode(new byte[]{}, new byte[]{}), time);
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext2.getAppId());
                // Uses the field, which now equals time, formatted with a null second argument.
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateFormats.formatTime(this.lastReportTime, null));
                StatsReporter.getInstance().recordEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847485L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        // The function name that getUrl passes to UrlBuilder for both report types.
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847485L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decode;
    }

    @Override
    public String getUrl(String path) {
        long currentTimeMillis = System.currentTimeMillis();
        // The URL comes from UrlBuilder combining the secret code, getFunName() and the given
        // path.
        String buildNonceSign = UrlBuilder.buildNonceSign(UrlBuilder.getSecretCode(), getFunName(), path);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847485L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buildNonceSign;
    }

    public void reportDeviceInfo(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // Computed outside the try block, so a failure here reaches the caller instead of being
        // printed.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jSONObject = new JSONObject();
            // Install time is both sent in the payload and later handed to saveReportTime through
            // postReport.
            long installTime = DeviceInfo4.getFirstInstallTime(this.mContext);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), installTime);
            String userAgent = DeviceInfo4.getUserAgent();
            String systemAgent = DeviceInfo4.getSystemProperty();
            // Agent strings are URL-encoded and added only when non-empty.
            if (!TextUtils.isEmpty(userAgent)) {
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(userAgent));
            }
            if (!TextUtils.isEmpty(systemAgent)) {
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(systemAgent));
            }
            // Location is read only when settings allow it; a null result adds nothing, and
            // otherwise the first two elements are sent.
            if (AppContext2.getSettings().isLocationEnabled()) {
                double[] locationCoords = DeviceInfo4.getLocationCoords(this.mContext);
                if (locationCoords != null) {
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), locationCoords[0]);
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), locationCoords[1]);
                }
            }
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo4.isSecureSettingEnabled(this.mContext));
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo4.isSecureSettingEnabledAlt(this.mContext));
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils3.hasNamedNetworkInterface());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo4.isSimCardReady());
            // A non-empty selected key is sent as a one-element array.
            String selectedKey = RemoteConfigManager.getInstance().getSelectedKey();
            if (!TextUtils.isEmpty(selectedKey)) {
                JSONArray jSONArray = new JSONArray();
                jSONArray.put(selectedKey);
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONArray);
            }
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            // Created outside the callback so the fetch lambda can fill it and pass it on to
            // postReport.
            HashSet hashSet = new HashSet();
            // Sending happens only inside this callback; the response argument is ignored and
            // enabled keys are read from the manager instead.
            RemoteConfigManager.getInstance().fetch(this.mContext, response -> {
                long lambdaStartTime = System.currentTimeMillis();
                hashSet.addAll(RemoteConfigManager.getInstance().getEnabledKeys());
                // The same JSON object and set captured here reach postReport once the black box
                // arrives.
                BlackBoxManager.requestBlackBox(blackBox -> postReport(jSONObject, hashSet, url, successListener, errorListener, installTime, blackBox));
                long lambdaElapsed = System.currentTimeMillis() - lambdaStartTime;
                if (lambdaElapsed > 1708589847485L) {
                    System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } catch (Exception e) {
            // A failure before fetch is only printed, so no request goes out and neither listener
            // is ever called.
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847485L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportEvent(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Computed outside the try, like reportDeviceInfo, so its failures propagate.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            // Logged regardless of debug mode, unlike postReport.
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
            ((JsonApi) JsonApi.newBuilder(this.mContext).setApiName(url).setParams(jSONObject).setMethod(Request.Method.POST).build()).send();
            JSONObject jSONObject2 = new JSONObject();
            // The inner catch covers only the stats payload, so a JSON error there does not undo
            // the POST already sent.
            try {
                jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext2.getAppId());
                jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                StatsReporter.getInstance().recordEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            // Catches failures from building or sending the POST; the stats event is skipped if
            // one occurs.
            e2.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847485L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
