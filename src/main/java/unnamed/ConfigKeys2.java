/*
 * Holds three string constants, each decoded once when the interface is first initialized.
 */
package unnamed;

public interface ConfigKeys2 {
    String firstKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String secondKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String thirdKey = StringDecoder.decode(new byte[]{}, new byte[]{});

}
