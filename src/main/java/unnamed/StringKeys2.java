/*
 * Eight string keys, each decoded by StringCodec once, when the interface is initialized.
 */
package unnamed;

public interface StringKeys2 {
    /**
     * As interface fields these are implicitly public, static and final, shared by every class
     * that reads them.
     */
    String FIRST_KEY = StringCodec.decode(new byte[]{}, new byte[]{});
    String SECOND_KEY = StringCodec.decode(new byte[]{},
            new byte[]{});
    String THIRD_KEY = StringCodec.decode(new byte[]{}, new byte[]{});
    String FOURTH_KEY = StringCodec.decode(new byte[]{},
            new byte[]{});
    String FIFTH_KEY = StringCodec.decode(new byte[]{},
            new byte[]{});
    String SIXTH_KEY = StringCodec.decode(new byte[]{},
            new byte[]{});
    String SEVENTH_KEY = StringCodec.decode(new byte[]{},
            new byte[]{});
    String EIGHTH_KEY = StringCodec.decode(new byte[]{},
            new byte[]{});
}
