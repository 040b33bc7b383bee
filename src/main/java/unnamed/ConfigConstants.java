/*
 * Holds shared constants in nested interfaces: four integer status codes and three groups of
 * strings for key, action and extra names. The status codes are compile-time literals. Each string
 * comes from a StringDecoder.decode call, so its value is fixed when its nested interface is
 * initialized, not when callers are compiled. Callers read these names through the interfaces
 * rather than repeating the literals.
 */
package unnamed;

/**
 * Every field declared in an interface is implicitly public, static and final, so these groups act
 * as namespaces of read-only values.
 */
public interface ConfigConstants {

    /**
     * Because these are int literals, the compiler copies them into each class that reads them; a
     * changed value only takes effect in callers after they are recompiled.
     */
    interface StatusCodes {
        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
    }

    /**
     * A decode call is not a constant expression, so these fields are computed once, on the first
     * read of any of them, when KeyNames is initialized; an exception thrown by decode would
     * surface as ExceptionInInitializerError at that first read.
     */
    interface KeyNames {
        String keyStringOne = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyStringTwo = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyStringThree = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyStringFour = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyStringFive = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyStringSix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyStringSeven = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyStringEight = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyStringNine = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyStringTen = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyStringEleven = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyStringTwelve = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyStringThirteen = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyStringFourteen = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyStringFifteen = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyStringSixteen = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyStringSeventeen = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyStringEighteen = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyStringNineteen = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyStringTwenty = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyStringTwentyOne = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyStringTwentyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyStringTwentyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyStringTwentyFour = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyStringTwentyFive = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Like KeyNames, these values are computed once, when ActionNames is first initialized, and
     * every later read returns the same stored string.
     */
    interface ActionNames {
        String actionStringOne = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String actionStringTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String actionStringThree = StringDecoder.decode(new byte[]{}, new byte[]{});
        String actionStringFour = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String actionStringFive = StringDecoder.decode(new byte[]{}, new byte[]{});
        String actionStringSix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String actionStringSeven = StringDecoder.decode(new byte[]{}, new byte[]{});
        String actionStringEight = StringDecoder.decode(new byte[]{}, new byte[]{});
        String actionStringNine = StringDecoder.decode(new byte[]{}, new byte[]{});
        String actionStringTen = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * ExtraNames follows the same rule: its values are computed on its first use, and a failure in
     * decode there does not affect the other groups.
     */
    interface ExtraNames {
        String extraStringOne = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String extraStringTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String extraStringThree = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
