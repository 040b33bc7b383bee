/*
 * Exposes one decoded string key through the nested Keys interface.
 */
package unnamed;

public interface LookupKeys {

    interface Keys {

        String encodedKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    }
}
