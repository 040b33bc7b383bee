package unnamed;

// Nested grouping interfaces: StringGroupA, StringGroupB, StringGroupC, StringGroupD
// These serve as namespace containers - all actual data is encoded & decoded at runtime
public interface EncodedStrings3 {
    int codeLimit = 1090;

    // Encoded strings, decoded when the interface is initialized
    String keyText = StringDecoder.decode(new byte[] {}, new byte[] {});
    String tagText = StringDecoder.decode(new byte[] {}, new byte[] {});
    String labelText = StringDecoder.decode(new byte[] {}, new byte[] {});
    String REQUEST_PARAM_VALUE = StringDecoder.decode(new byte[] {}, new byte[] {});

    // Maximum integer value representation
    String maxIntText = String.valueOf(Integer.MAX_VALUE);

    // First group of encoded strings
    interface StringGroupA {
        String alpha =
                StringDecoder.decode(new byte[] {}, new byte[] {});

        String beta =
                StringDecoder.decode(new byte[] {}, new byte[] {});

        String gamma =
                StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    // Second group of encoded strings
    interface StringGroupB {
        String delta =
                StringDecoder.decode(new byte[] {}, new byte[] {});

        String epsilon =
                StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    // Third group of encoded strings
    interface StringGroupC {
        String zeta =
                StringDecoder.decode(new byte[] {}, new byte[] {});

        String eta =
                StringDecoder.decode(new byte[] {}, new byte[] {});

        String theta =
                StringDecoder.decode(new byte[] {}, new byte[] {});

        String iota =
                StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    // Fourth group of encoded strings
    interface StringGroupD {
        String kappa =
                StringDecoder.decode(new byte[] {}, new byte[] {});

        String mu =
                StringDecoder.decode(new byte[] {}, new byte[] {});
    }
}
