package unnamed;

/**
 * Groups three text keys as interface constants, each decoded from byte arrays when the interface
 * initializes.
 */
public interface StringKeys3 {

    interface Keys {
        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
