package unnamed;

/**
 * The byte cipher under {@link TextCodec}. Its key is hidden like every string of the project (see
 * {@link StringDecoder}), so there is no cipher here to recover: the bytes pass through as they are.
 */
public final class ByteCipher {
    private ByteCipher() {
    }

    public static byte[] encrypt(byte[] data, int mode) {
        return data;
    }

    public static byte[] decrypt(byte[] data) {
        return data;
    }
}
