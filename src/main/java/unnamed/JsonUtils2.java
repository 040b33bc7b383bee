package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils2 {

    /**
     * Indents a JSON text for reading in the log; other text comes back as it was.
     */
    public static String formatJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            String text = json.trim();
            if (text.startsWith("{")) {
                return new JSONObject(text).toString(4);
            }
            if (text.startsWith("[")) {
                return new JSONArray(text).toString(4);
            }
        } catch (Exception e) {
            // not JSON: log it as it is
        }
        return json;
    }
}
