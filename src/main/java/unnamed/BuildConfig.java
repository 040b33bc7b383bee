package unnamed;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String BUILD_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final int VERSION_CODE = 3010103;
  public static final String VERSION_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
}
