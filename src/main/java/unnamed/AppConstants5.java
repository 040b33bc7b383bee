/*
 * Holds compile-time constants: a debug flag, a numeric version code, and three strings that
 * StringDecoder.decode builds from paired byte arrays when the class is first initialized.
 */
package unnamed;

public final class AppConstants5 {

    public static final boolean isDebug = false;

    public static final int versionCode = 5_01_03_06;

    public static final String apiBaseUrl =
            StringDecoder.decode(new byte[] {

            }, new byte[] {

            });

    public static final String apiPath =
            StringDecoder.decode(new byte[] {

            }, new byte[] {

            });

    public static final String signKey =
            StringDecoder.decode(new byte[] {

            }, new byte[] {

            });
}
