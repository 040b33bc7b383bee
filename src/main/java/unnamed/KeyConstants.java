/*
 * Holds two decoded string keys in the nested PathKeys interface.
 */
package unnamed;

public class KeyConstants {

    public interface PathKeys {
        String keyCacheName = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyCacheVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
