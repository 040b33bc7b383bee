/*
 * Holds one name constant, decoded once when Keys is first used.
 */
package unnamed;

/**
 * 字符串常量
 */
public interface StringKeys4 {

    interface Keys {
        String NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
