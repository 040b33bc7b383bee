package unnamed;

/** One record the drama pages post to the backend: the episode it is about and the event. */
public class EventRecord {
    public String dramaId;
    public int episodeId;
    public int episodeCount;
    public String source;
    public String scene;
    public String heatNumText;
    public int unLockCurrent;
    public long eventTime;
    public int eventType;
    public int eventCode;
    public String eventName;
    public String eventValue;
    public int eventExtra;
}
