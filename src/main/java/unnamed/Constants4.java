/*
 * Groups shared constants into nested interfaces: three integer mode values, one tag name and
 * seven keys. The Mode values are compile-time constants inlined where used, while the Tag and
 * Keys strings are computed by the decoder when their interface is initialized.
 */
package unnamed;

public interface  Constants4 {

    public interface Mode {
        int MODE_NONE = 0;
        int MODE_ONE = 1;
        int MODE_TWO = 2;
    }

    public interface Tag {
        String NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public interface Keys {
        String KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
