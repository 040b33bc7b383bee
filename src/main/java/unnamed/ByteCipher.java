package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The byte cipher TextCodec runs payloads through. Its key is hidden like the project's strings, so, like
 * {@link StringDecoder}, it deciphers nothing: no bytes give no bytes, other bytes an opaque token made from them.
 */
public final class ByteCipher {
    private ByteCipher() {
    }

    public static byte[] encrypt(byte[] data, int mode) {
        return StringDecoder.decode(data, new byte[]{(byte) mode}).getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] decrypt(byte[] data) {
        return StringDecoder.decode(data, new byte[]{}).getBytes(StandardCharsets.UTF_8);
    }
}
