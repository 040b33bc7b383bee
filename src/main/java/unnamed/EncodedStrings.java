/*
 * Holds a set of shared string constants, each produced by passing a pair of byte arrays to
 * StringDecoder.decode.
 */
package unnamed;

/**
 * Interface fields are implicitly public, static and final, so code reads them directly as
 * EncodedStrings.encodedStringN. Their initializers call a method, so they are not compile-time
 * constants and are not inlined into callers. The decode calls run once, when the interface is
 * first initialized.
 */
public interface EncodedStrings {
  /**
   * Every field below follows this pattern; an exception thrown by decode here would fail
   * interface initialization and surface as an ExceptionInInitializerError on first access.
   */
  String encodedString1 = StringDecoder.decode(new byte[] {}, new byte[] {});
  String encodedString2 = StringDecoder.decode(new byte[] {}, new byte[] {});
  String encodedString3 = StringDecoder.decode(new byte[] {}, new byte[] {});
  String encodedString4 = StringDecoder.decode(new byte[] {}, new byte[] {});
  String encodedString5 = StringDecoder.decode(new byte[] {}, new byte[] {});
  String encodedString6 = StringDecoder.decode(new byte[] {}, new byte[] {});
  String encodedString7 = StringDecoder.decode(new byte[] {}, new byte[] {});
  String encodedString8 = StringDecoder.decode(new byte[] {}, new byte[] {});
  String encodedString9 = StringDecoder.decode(new byte[] {}, new byte[] {});
  String encodedString10 = StringDecoder.decode(new byte[] {}, new byte[] {});
  String encodedString11 = StringDecoder.decode(new byte[] {}, new byte[] {});
  String encodedString12 = StringDecoder.decode(new byte[] {}, new byte[] {});
  String encodedString13 = StringDecoder.decode(new byte[] {}, new byte[] {});
  String encodedString14 = StringDecoder.decode(new byte[] {}, new byte[] {});
  String encodedString15 = StringDecoder.decode(new byte[] {}, new byte[] {});
  String encodedString16 = StringDecoder.decode(new byte[] {}, new byte[] {});
  String encodedString17 = StringDecoder.decode(new byte[] {}, new byte[] {});
  String encodedString18 = StringDecoder.decode(new byte[] {}, new byte[] {});
  String encodedString19 = StringDecoder.decode(new byte[] {}, new byte[] {});
  String encodedString20 = StringDecoder.decode(new byte[] {}, new byte[] {});
  String encodedString21 = StringDecoder.decode(new byte[] {}, new byte[] {});
  String encodedString22 = StringDecoder.decode(new byte[] {}, new byte[] {});
}
