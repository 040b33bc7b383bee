/*
 * Build settings: a version code, a debug flag fixed to false, and three decoded strings.
 */
package unnamed;

public final class SdkConfig2 {
  /**
   * The int and boolean are compile-time constants inlined into callers; the decoded strings are
   * not.
   */
  public static final int versionCode = 3020000;
  public static final boolean debugMode = false;
  public static final String encodedConfig1 = StringDecoder.decode(new byte[] {}, new byte[] {});
  public static final String encodedConfig2 = StringDecoder.decode(new byte[] {}, new byte[] {});
  public static final String encodedConfig3 = StringDecoder.decode(new byte[] {}, new byte[] {});
}
