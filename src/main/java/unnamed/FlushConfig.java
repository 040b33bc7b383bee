package unnamed;

import org.json.JSONObject;

/** The reporter a stat batch belongs to: it sends the batch's upload payload. */
public interface FlushConfig {
    void sendJson(JSONObject payload);
}
