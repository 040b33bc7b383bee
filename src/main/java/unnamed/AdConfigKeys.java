package unnamed;

/**
 * Fields here are implicitly public static final, so each key is computed once, when the interface
 * is first initialized, by a StringDecoder.decode call on a pair of byte arrays; implementing
 * classes can use them without qualification.
 */
public interface AdConfigKeys {
    String configKey01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey14 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Evaluated like the keys above, in declaration order after them.
     */
    String configKey15 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
