package unnamed;

/** A string-hiding helper of the project's, like {@link StringDecoder}: it decodes nothing and returns no plain text. */
public final class lll11li {
    private lll11li() {
    }

    public static String li1llI1ll(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
