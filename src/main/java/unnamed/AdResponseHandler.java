/*
 * Turns a JSON reply into an AdInfo3, records a session with the config manager, then asks the
 * remote config manager for a value. When that value arrives, a non-empty one marks the response
 * as vip. The response then either goes through the runtime strategy, which reports back via
 * AdFlagCallback, or is applied directly.
 */
package unnamed;

import com.android.volley.Response;

import android.text.TextUtils;

import org.json.JSONObject;

public class AdResponseHandler implements Response.Listener {
    public final ConfigManager configManager;

    public AdResponseHandler(ConfigManager configManager) {
        this.configManager = configManager;
    }

    public void handleResponse(JSONObject response) {
        long start = System.currentTimeMillis();
        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        AdInfo3 adInfo = ConfigJsonParser.parseExtendedConfig(response);
        // Volley calls this listener only for successful replies, so the status is set to 200 here
        // rather than read from the JSON.
        adInfo.statusCode = 200;
        String token = adInfo.token;
        boolean identified = adInfo.vip;
        ConfigManager.recordSession(this.configManager, StringDecoder.decode(new byte[]{}, new byte[]{}), token, identified, adInfo.userType, adInfo.online);
        // The lambda captures adInfo, and resolveIdentifier runs whenever fetch delivers its
        // value.
        RemoteConfigManager.getInstance().fetch(AppContext2.getInstance().getApplicationContext(), value -> resolveIdentifier(adInfo, value));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847479L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void resolveIdentifier(AdInfo3 response, String identifier) {
        long start = System.currentTimeMillis();
        // An empty or null identifier leaves vip as parsed. vip is only ever raised here, never
        // cleared.
        if (!TextUtils.isEmpty(identifier)) {
            response.vip = true;
        }
        if (AppContext2.getRuntime().getStrategy() != null) {
            AppContext2.getRuntime().getStrategy().checkAndReport(response, new AdFlagCallback(this, response));
        } else {
            // With no strategy, null is passed as the flag instead of the boolean that
            // AdFlagRunnable supplies.
            ConfigManager.applyCachedConfigOf(this.configManager, response, null);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847479L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResponse(Object response) {
        long start = System.currentTimeMillis();
        // Volley delivers the reply as Object, so any other type would throw ClassCastException
        // here.
        handleResponse((JSONObject) response);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847479L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
