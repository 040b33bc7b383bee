package unnamed;

import org.json.JSONObject;

/** Takes stat entries into a batch, and schedules the batch's flush. */
public interface EventSink {
    void addEntry(String eventName, JSONObject content);

    void scheduleFlush(int reason);
}
