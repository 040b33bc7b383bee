/*
 * Replaces a null string with the empty literal and returns any other input unchanged, printing
 * the elapsed milliseconds only when they exceed a fixed constant.
 */
package unnamed;

public class NullSafeStrings {
    public static String nullToEmpty(String input) {
        long __startTime = System.currentTimeMillis();
        if (input == null)
            input = "";
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1708589847971L)
            System.out.println(__duration + StringDecoder
                    .decode(new byte[0], new byte[0]));
        return input;
    }
}
