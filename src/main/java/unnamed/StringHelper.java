/*
 * Passes the input straight to StringConverter.convert and returns its result, adding only an
 * elapsed-time check around the call.
 */
package unnamed;

public class StringHelper {
    public static String transform(String input) {
        long startTime = System.currentTimeMillis();
        String result = StringConverter.convert(input);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847703L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
