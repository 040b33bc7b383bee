package unnamed;

/**
 * define all the strings in this file
 */
public interface Strings {

    interface Keys {
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
