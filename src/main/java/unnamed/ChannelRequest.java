package unnamed;

/** The Baidu news channel request the review news pages send: one key and its value (the app id). */
public class ChannelRequest {
    public String key;
    public String value;
}
