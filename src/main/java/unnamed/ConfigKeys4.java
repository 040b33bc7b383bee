/*
 * Groups four shared string constants; StringDecoder computes each one once, when the interface is
 * first initialized.
 */
package unnamed;

public interface ConfigKeys4 {
    String KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_FOUR = StringDecoder.decode(new byte[]{}, new byte[]{});
}
