package unnamed;

import org.json.JSONObject;

/** A rule that decides, per event and its data, whether the tracker lets the event through. */
public interface AdProvider2 {
    boolean accept(String event, JSONObject eventData);
}
