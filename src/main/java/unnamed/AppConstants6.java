package unnamed;

/**
 * Holds two string tags, each built by StringDecoder.decode when the class loads.
 */
public class AppConstants6 {
    public static final String TAG_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
