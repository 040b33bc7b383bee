/*
 * Exposes a product id, an application key and a numeric application code, each built once from
 * decoded text when the interface is first loaded.
 */
package unnamed;

public interface AppConstants {
    String prdId = StringDecoder.decode(new byte[]{}, new byte[]{});

    interface AppInfo {
        String appKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * The decoded text must parse as an integer; otherwise loading the interface fails with a
         * NumberFormatException. 100000 is then added to the parsed number.
         */
        int appCode = Integer.parseInt(StringDecoder.decode(new byte[]{}, new byte[]{})) + 100000;
    }
}
