/*
 * Holds shared static constants: six integer codes written in hexadecimal and eighteen strings
 * produced by StringDecoder. All are public static final, so other classes read them directly, and
 * the strings are computed once, when the class is first initialized.
 */
package unnamed;

public class ConstantTable {
    /**
     * Each hex literal equals the number in its name; for example 0x203 is 2*256 + 0*16 + 3 = 515,
     * and 0x2BD is 2*256 + 11*16 + 13 = 701.
     */
    public static final int CODE_515 = 0x203;
    public static final int CODE_506 = 0x1FA;
    public static final int CODE_701 = 0x2BD;
    public static final int CODE_503 = 0x1F7;
    public static final int CODE_507 = 0x1FB;
    /**
     * As a 32-bit two's-complement int, 0xFFFFFE0C is 4294966796 - 4294967296 = -500, which
     * matches the name.
     */
    public static final int CODE_NEG_500 = 0xFFFFFE0C;

    /**
     * Each decode call runs during class initialization, so an exception thrown there would make
     * the class fail to load for every caller.
     */
    public static final String ENCODED_STRING_A = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ENCODED_STRING_B = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_STRING_C = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_STRING_D = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_STRING_E = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_STRING_F = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_STRING_G = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_STRING_H = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_STRING_I = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_STRING_J = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_STRING_K = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_STRING_L = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_STRING_M = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_STRING_N = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_STRING_O = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_STRING_P = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_STRING_Q = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_STRING_R = StringDecoder.decode(new byte[]{}, new byte[]{});

}
