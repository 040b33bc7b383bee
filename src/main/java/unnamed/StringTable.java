/*
 * Groups string constants that are decoded once when the interface is initialized and then read as
 * shared static values.
 */
package unnamed;

public interface StringTable {
    public static final String BASE_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Fields in an interface are implicitly public, static and final, so these keys cannot be
     * reassigned.
     */
    public static interface StringKeys {
        String key1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key7 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String key8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
