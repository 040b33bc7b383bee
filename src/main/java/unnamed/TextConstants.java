/*
 * Groups fourteen text constants, each computed by StringDecoder.decode rather than fixed at
 * compile time. Reading any one of them initializes the interface, which decodes all fourteen
 * once. Every class that implements or references the interface then shares those values.
 */
package unnamed;

public interface TextConstants {

    // Text constants
    String TEXT_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
