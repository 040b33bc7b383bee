package unnamed;

/** A string-hiding helper of the project's, like {@link StringDecoder}: it decodes nothing and returns no plain text. */
public final class SdkConfig {
    private SdkConfig() {
    }

    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
