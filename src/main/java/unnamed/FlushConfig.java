package unnamed;

import org.json.JSONObject;

/** The reporter a stat batch belongs to: it stores single entries and sends an upload payload. */
public interface FlushConfig {
    void storeData(String eventName, JSONObject content);

    void sendJson(JSONObject payload);
}
