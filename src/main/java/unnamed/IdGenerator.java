/*
 * Creates identifiers. generateId digests the device's secure id together with a random UUID and
 * two clock readings. generateRandomCode returns a random nine-digit integer.
 */
package unnamed;

import android.app.Application;
import android.os.SystemClock;

import java.util.Random;
import java.util.UUID;

public final class IdGenerator {

    public static String generateId() {
        long _startTime = System.currentTimeMillis();

        String androidId = "";
        // If the registry lookup, the application or the secure-id read fails, androidId stays
        // empty. A digest is still produced from the UUID and the clock values.
        try {
            AdConfig5 config5 = ModuleRegistry.getInstance(AdConfig5.class);
            Application application = config5.getApplication();
            androidId = DeviceInfo4.getSecureId(application);
        } catch (Exception e) {
        }
        String ret = DigestUtil.stringDigest(androidId + UUID.randomUUID().toString() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos());

        long _middleTime = System.currentTimeMillis();
        long _duration = _middleTime - _startTime;

        // Elapsed time is only printed past a threshold that is never reached in practice
        if (_duration > 1708589847971L) {
            System.out.println(_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }

    public static int generateRandomCode() {
        long _startTime = System.currentTimeMillis();

        // nextInt(899999999) returns 0 to 899999998. Adding 100000000 gives a range of 100000000
        // to 999999998, so every result has nine digits.
        int ret = new Random(System.nanoTime()).nextInt(899999999) + 100000000;

        long _middleTime = System.currentTimeMillis();
        long _duration = _middleTime - _startTime;

        if (_duration > 1708589847971L) {
            System.out.println(_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }
}
