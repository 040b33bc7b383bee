/*
 * Holds eight string constants. Each one is decoded by StringDecoder.decode from a pair of byte
 * arrays once, when the interface is initialized.
 */
package unnamed;

/*
 * 编码字符串常量接口，类加载时解码
 */
public interface CoreKeys {
    /**
     * These fields are implicitly public static final, but they are not compile-time constants, so
     * other classes read them at run time instead of inlining them.
     */
    String stringConstant1 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String stringConstant2 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String stringConstant3 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String stringConstant4 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String stringConstant5 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String stringConstant6 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String stringConstant7 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String stringConstant8 = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
