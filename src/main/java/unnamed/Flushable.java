package unnamed;

import org.json.JSONObject;

/** A tracker that takes events and sends what it holds on {@link #flush()}. */
public interface Flushable {
    void track(String eventName, JSONObject properties);

    void flush();
}
