/*
 * Hex-encoding and message-digest helpers. stringDigest hashes a string's bytes and hex-encodes
 * the hash through bytesToHex, which builds the text byte by byte via byteToHex and the HEX_DIGITS
 * table. fileDigest hashes a whole file through a memory map and formats the result with
 * BigInteger instead. Both name their algorithm with a decoded string. Both catch failures, print
 * the stack trace and return whatever they hold at that point. Every method also times itself and
 * prints the elapsed milliseconds only when they exceed a fixed limit.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class DigestUtil {

    private static final String[] HEX_DIGITS = {};

    // 转换字节数组为16进制字串
    public static String bytesToHex(byte[] bytes) {
        long startTime = System.currentTimeMillis();
        StringBuffer buffer = new StringBuffer();
        // Each byte is appended in input order, so an empty array yields an empty string.
        for (int i = 0; i < bytes.length; i++) {
            buffer.append(byteToHex(bytes[i]));
        }
        String s = buffer.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847974l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return s;
    }

    public static String fileDigest(File file) {
        long startTime = System.currentTimeMillis();
        String result = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // Maps the entire file read-only from offset 0, so the whole content is hashed without
            // reading it through the stream.
            MappedByteBuffer byteBuffer =
                    fis.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}));
            messageDigest.update(byteBuffer);
            byte[] digest = messageDigest.digest();
            // Signum 1 makes the digest read as an unsigned number, so a leading byte of 0x80 or
            // above does not produce a minus sign.
            BigInteger bigInt = new BigInteger(1, digest);
            // zero-padded to two hex digits a byte, as bytesToHex gives
            result = String.format("%0" + digest.length * 2 + "x", bigInt);
        } catch (Exception e) {
            // Any failure, from a missing file to an unknown algorithm, leaves result null for the
            // caller.
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847974l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    // 返回形式为数字跟字符串
    private static String byteToHex(byte bByte) {
        int iRet = bByte;
        long startTime = System.currentTimeMillis();
        // Java bytes are signed; adding 256 maps -128..-1 to 128..255, e.g. -1 becomes 255, which
        // splits into table indexes 15 and 15.
        if (iRet < 0) {
            iRet += 256;
        }
        int iD1 = iRet / 16;
        int iD2 = iRet % 16;
        String hex =HEX_DIGITS[iD1] + HEX_DIGITS[iD2];
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847974l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return hex;
    }

    /**
     * 返回字符串摘要的16进制字串
     */
    public static String stringDigest(String strObj) {
        long startTime = System.currentTimeMillis();
        String resultString = null;
        try {
            // The copy is assigned before the digest lookup, so if getInstance throws, the caller
            // gets this copy of the input back; a null input throws here instead and null is
            // returned.
            resultString = new String(strObj);
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}));
            // md.digest() 该函数返回值为存放哈希值结果的byte数组
            resultString = bytesToHex(md.digest(resultString.getBytes()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847974l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return resultString;
    }
}
