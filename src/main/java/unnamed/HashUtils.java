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
        String str = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            MappedByteBuffer mappedByteBufferMap = fileInputStream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            messageDigest.update(mappedByteBufferMap);
            str = new BigInteger(1, messageDigest.digest()).toString(16);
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
        return str;
    }

    public static String md5Half(String str) {
        String strBytesToHex = null;
        try {
            strBytesToHex = bytesToHex(MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).digest(str.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (strBytesToHex == null || strBytesToHex.length() != 32) ? str : strBytesToHex.substring(8, 24);
    }

    private static String byteToHex(byte b) {
        int i = b;
        if (i < 0) {
            i += 256;
        }
        int i1 = i / 16;
        int i2 = i % 16;
        return HEX_CHARS[i1] + HEX_CHARS[i2];
    }

    public static String bytesToHex(byte[] bArr) {
        StringBuffer stringBuffer = new StringBuffer();
        for (byte b : bArr) {
            stringBuffer.append(byteToHex(b));
        }
        return stringBuffer.toString();
    }

    public static String md5Hex(String str) {
        String strBytesToHex = null;
        try {
            strBytesToHex = new String(str);
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            strBytesToHex = bytesToHex(messageDigest.digest(strBytesToHex.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strBytesToHex;
    }

    public static String hash(String str) {
        String strBytesToHex = str;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            strBytesToHex = bytesToHex(messageDigest.digest(str.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strBytesToHex;
    }
}
