/*
 * Holds app-wide constants: a compile-time DEBUG switch and SDK code, plus string keys produced by
 * StringDecoder.decode when this class, or the nested interface holding them, is first
 * initialized.
 */
package unnamed;

public final class Constants {

    // 全局常量
    public static final boolean DEBUG = false;

    public static final int SDK_CODE = 3001;

    /**
     * A method call is not a constant expression, so these keys are read at run time rather than
     * inlined into other classes.
     */
    public static final String KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});

    interface Keys {
        String KEY =
            StringDecoder.decode(new byte[] {}, new byte[] {});
        interface Nested {
            String KEY = StringDecoder.decode(
                new byte[] {},
                new byte[] {});
        }
    }

    interface PrefKeys {
        String KEY = StringDecoder.decode(new byte[] {}, new byte[] {});
        interface Store {
            String KEY = StringDecoder.decode(
                new byte[] {},
                new byte[] {});
        }
    }
}
