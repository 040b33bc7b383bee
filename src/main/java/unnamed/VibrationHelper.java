/*
 * Static helpers that get the Vibrator system service from a Context and run either one timed
 * vibration or a pattern.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;

public class VibrationHelper {
    public static void vibrate2(Context context, long durationMillis) {
        ((Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).vibrate(durationMillis);}
    /**
     * An index of -1 plays the pattern once.
     */
    public static void vibratePattern(Context context, long[] pattern, boolean repeat, int repeatIndex) {
        ((Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).vibrate(pattern, repeat?repeatIndex:-1);}
}
