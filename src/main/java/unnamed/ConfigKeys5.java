/*
 * Holds two string constants, each produced by StringDecoder.decode when the interface is
 * initialized.
 */
package unnamed;

public interface ConfigKeys5 {
    String PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    String SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
}
