package unnamed;

/** The server host picked for a debug build, kept with the other debug settings (SettingsStore2); empty when none. */
public class ServerConfig {
    private static final ServerConfig INSTANCE = new ServerConfig();

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    public String getHost() {
        return SettingsStore2.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }
}
