package unnamed;

/**
 * The config values the SDK info reports (DebugSdkInfoImpl.reportConfig): the report's key and the two values it
 * read from the config.
 */
public class ConfigPayload {

    public String key;
    public String primary;
    public String secondary;
}
