/*
 * Finds the APK Signing Block through the ZIP end-of-central-directory record and scans its
 * id-value pairs for the channel id. It then parses that value as a flat JSON object of strings.
 * readChannelMap returns every entry, and readChannelInfo splits off the "channel" entry. Any I/O,
 * format or JSON error ends as null.
 */
package unnamed;

import org.json.JSONObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stands in for Walle's ChannelReader (com.meituan.android.walle, not served by Maven Central): reads the channel
 * payload (id 0x71777777, a JSON object with "channel" and extra entries) from the APK Signing Block of an APK.
 * Anything that is not such an APK reads as no channel (null).
 */
public final class ApkChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";

    private ApkChannelReader() {
    }

    public static ChannelInfo readChannelInfo(File apk) {
        Map<String, String> map = readChannelMap(apk);
        if (map == null) {
            return null;
        }
        // remove takes the channel out, so the extras map keeps only the other entries; the
        // channel is null when the payload has no such key.
        String channel = map.remove(CHANNEL_KEY);
        return new ChannelInfo(channel, map);
    }

    public static Map<String, String> readChannelMap(File apk) {
        try {
            String payload = readPayload(apk);
            if (payload == null) {
                return null;
            }
            JSONObject json = new JSONObject(payload);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.getString(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    private static String readPayload(File apk) throws Exception {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long length = file.length();
            // The EOCD record is at least 22 bytes and can end with a comment of up to 0xFFFF
            // bytes, so the search walks backward over that window, nearest the end first.
            for (long eocd = length - 22; eocd >= Math.max(0, length - 22 - 0xFFFF); eocd--) {
                if (readInt(file, eocd) != 0x06054b50) {
                    continue;
                }
                // Offset 16 of the EOCD holds the start of the central directory as an unsigned
                // 32-bit value; the mask keeps offsets above 2 GiB positive.
                long centralDir = readInt(file, eocd + 16) & 0xFFFFFFFFL;
                // The block ends with an 8-byte size followed by the 16-byte magic, right before
                // the central directory, so the magic sits at bytes 8 to 23 of these 24.
                ByteBuffer tail = read(file, centralDir - 24, 24);
                if (!new String(tail.array(), 8, 16, StandardCharsets.US_ASCII).equals("APK Sig Block 42")) {
                    return null;
                }
                long blockSize = tail.getLong(0);
                // The size excludes its own leading 8-byte field, so the pairs start at centralDir
                // - blockSize and span blockSize - 24 bytes, which leaves out the trailing size
                // and magic. For example, a blockSize of 4096 reads 4072 bytes.
                ByteBuffer pairs = read(file, centralDir - blockSize, (int) (blockSize - 24));
                while (pairs.remaining() >= 12) {
                    long pairLength = pairs.getLong();
                    int id = pairs.getInt();
                    // The 8-byte pair length covers the 4-byte id and the value, so a length of 20
                    // gives a 16-byte value.
                    int valueLength = (int) (pairLength - 4);
                    if (id == CHANNEL_BLOCK_ID) {
                        byte[] value = new byte[valueLength];
                        pairs.get(value);
                        return new String(value, StandardCharsets.UTF_8);
                    }
                    pairs.position(pairs.position() + valueLength);
                }
                return null;
            }
            return null;
        }
    }

    private static int readInt(RandomAccessFile file, long at) throws Exception {
        return read(file, at, 4).getInt(0);
    }

    private static ByteBuffer read(RandomAccessFile file, long at, int count) throws Exception {
        byte[] bytes = new byte[count];
        file.seek(at);
        file.readFully(bytes);
        // Little-endian, because ZIP and the signing block store their numbers that way.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
