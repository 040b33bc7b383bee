/*
 * Holds string constants for the ad code, each produced by passing two byte arrays to
 * StringCipher.decode. Two keys sit directly in the interface, while nested interfaces group
 * twenty-seven event keys and one config key. Interface fields are implicitly public static final,
 * so each value is computed once, when its interface is initialized, and callers then read it as a
 * plain field.
 */
package unnamed;

public interface AdStrings {
    String PRIMARY_KEY = StringCipher.decode(new byte[]{}, new byte[]{});
    String SECONDARY_KEY = StringCipher.decode(new byte[]{}, new byte[]{});
    /**
     * A nested interface is initialized apart from the outer one, so these event keys are decoded
     * only when one of them is first read, not when PRIMARY_KEY or SECONDARY_KEY is read.
     */
    interface EventKeys {
        String EVENT_KEY_1 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_2 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_3 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_4 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_5 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_6 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_7 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_8 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_9 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_10 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_11 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_12 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_13 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_14 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_15 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_16 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_17 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_18 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_19 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_20 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_21 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_22 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_23 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_24 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_25 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_26 = StringCipher.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_27 = StringCipher.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Like the event keys, this single config key is decoded only when ConfigKeys is first
     * initialized.
     */
    interface ConfigKeys {
        String CONFIG_KEY = StringCipher.decode(new byte[]{}, new byte[]{});
    }

}
