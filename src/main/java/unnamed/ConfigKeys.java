/*
 * Holds seven string constants, each produced by StringDecoder.decode when the interface is first
 * initialized and then shared as keys.
 */
package unnamed;

public interface ConfigKeys {
    String CONFIG_KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONFIG_KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONFIG_KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONFIG_KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONFIG_KEY_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONFIG_KEY_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONFIG_KEY_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
