/*
 * Seven string constants, each built by StringDecoder when the interface is first initialized;
 * interface fields are implicitly public, static and final, so implementors share these values.
 */
package unnamed;

public interface AdStrings2 {

    String STRING_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_FOUR = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_FIVE = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_SIX = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_SEVEN = StringDecoder.decode(new byte[]{}, new byte[]{});
}
