/*
 * Declares twelve string constants, each produced by StringDecoder when the interface is
 * initialized. As interface fields they are implicitly public, static and final, so every
 * implementer and caller sees the same values.
 */
package unnamed;

public interface StringKeys {

    String KEY_01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_12 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
