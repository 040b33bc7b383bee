package unnamed;

/** A notification channel: its id and the name the user sees. */
public class ChannelConfig {
    public final String channelId;
    public final String channelName;

    public ChannelConfig(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }
}
