/*
 * Holds a compile-time false logging switch and two keys that StringDecoder.decode builds when the
 * class loads.
 */
package unnamed;

public final class FeatureFlags {
    public static final boolean ENABLE_LOG = false;
    public static final String KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
}
