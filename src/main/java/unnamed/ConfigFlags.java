package unnamed;

/**
 * Holds a compile-time false trace switch and two keys that StringDecoder.decode builds when the
 * class loads.
 */
public final class ConfigFlags {
    public static final boolean ENABLE_TRACE = false;
    public static final String KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});
}
