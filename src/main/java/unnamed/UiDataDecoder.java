package unnamed;

/**
 * The drama pages' string-hiding helper, like {@link StringDecoder}: every call site passes empty bytes, so it
 * decodes nothing and returns no plain text.
 */
public final class UiDataDecoder {
    private UiDataDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
