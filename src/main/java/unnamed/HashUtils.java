/*
 * Computes hex-encoded message digests of files and strings, with the algorithm name decoded again
 * on each call. fileMd5 maps the whole file read-only, feeds it to the digest and formats the
 * result through BigInteger. The string helpers digest text.getBytes(), which uses the platform
 * default charset, and hex-encode the digest through bytesToHex, which looks up each byte's two
 * nibbles in HEX_CHARS. Errors are caught and printed, and each method returns something different
 * on failure: fileMd5 returns null, md5Half returns the input text, and md5Hex and hash return the
 * input.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {
    private static final String[] HEX_CHARS = {};

    public static String fileMd5(File file) {
        String md5 = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            // The whole file is mapped as one region, so its length must fit the size limit of
            // FileChannel.map; if mapping throws, the exception is caught and null is returned.
            MappedByteBuffer mappedByteBufferMap = fileInputStream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            messageDigest.update(mappedByteBufferMap);
            byte[] digest = messageDigest.digest();
            // zero-padded to two hex digits a byte, as bytesToHex gives
            md5 = String.format("%0" + digest.length * 2 + "x", new BigInteger(1, digest));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Null when opening, mapping or digesting failed.
        return md5;
    }

    public static String md5Half(String text) {
        String strBytesToHex = null;
        try {
            strBytesToHex = bytesToHex(MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).digest(text.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For a 32-character hex string, which means a 16-byte digest, this keeps characters 8
        // through 23, the middle 16 characters that encode bytes 4 to 11. If the digest failed or
        // the hex has any other length, the text is returned unchanged.
        return (strBytesToHex == null || strBytesToHex.length() != 32) ? text : strBytesToHex.substring(8, 24);
    }

    private static String byteToHex(byte b) {
        // Java bytes are signed, so negative values are shifted into 0..255. For example, byte
        // 0xAB arrives as -85, becomes 171, and splits into high 10 and low 11.
        int i = b;
        if (i < 0) {
            i += 256;
        }
        int high = i / 16;
        int low = i % 16;
        return HEX_CHARS[high] + HEX_CHARS[low];
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        for (byte b : bytes) {
            stringBuffer.append(byteToHex(b));
        }
        return stringBuffer.toString();
    }

    public static String md5Hex(String text) {
        String strBytesToHex = null;
        try {
            // The copy is the fallback result when the digest lookup fails. With null text this
            // constructor throws, the exception is caught, and null is returned.
            strBytesToHex = new String(text);
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            strBytesToHex = bytesToHex(messageDigest.digest(strBytesToHex.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strBytesToHex;
    }

    public static String hash(String text) {
        // If the digest fails, the input itself is returned; with null text the
        // NullPointerException is caught and null comes back.
        String strBytesToHex = text;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            strBytesToHex = bytesToHex(messageDigest.digest(text.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strBytesToHex;
    }
}
