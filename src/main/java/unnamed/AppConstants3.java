/*
 * Holds CONFIG_VALUE, produced once by StringDecoder.decode when the interface initializes.
 */
package unnamed;

public interface AppConstants3 {
    String CONFIG_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
}
