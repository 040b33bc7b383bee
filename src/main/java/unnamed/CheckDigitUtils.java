/*
 * Derives small numeric codes from the trailing characters of strings: a check digit from the last
 * character, and a block index from the last three hex digits. buildCode joins the two with a
 * separator from StringDecoder.decode. generateCode splits such a code on that same separator and
 * searches the named block of 41 integers for a hex form whose last character gives the requested
 * check digit. containsCurrentCheckDigit tests a separated list against the check digit of this
 * device's identifier. All methods are static and no state is shared between calls.
 */
package unnamed;

import android.text.TextUtils;

public class CheckDigitUtils {

    /**
     * Returned when the device identifier is empty; charToCheckDigit only yields 1 to 8, so this
     * value cannot be mistaken for a real digit.
     */
    public static final int INVALID_CODE = -1;

    /**
     * Reads the device identifier on every call and maps only its last character through
     * charToCheckDigit.
     */
    public static int currentDeviceCheckDigit() {
        String deviceId = DeviceInfoCollector.getDeviceIdentifier(AppHelper.getApplication());
        if (TextUtils.isEmpty(deviceId) || deviceId.length() < 1) {
            return INVALID_CODE;
        } else {
            return charToCheckDigit(deviceId.charAt(deviceId.length() - 1));
        }
    }

    // Maps the last three hex digits to a 1-based block of 41 values.
    public static int parseBlockIndex(String value) {
        try {
            // Input shorter than three characters falls back to block 1, as does any exception.
            // Since each hex digit is 0..15, the result ranges from 1 to 100.
            if (TextUtils.isEmpty(value) || value.length() < 3) {
                return 1;
            }
            char high = value.charAt(value.length() - 3);
            char middle = value.charAt(value.length() - 2);
            char low = value.charAt(value.length() - 1);

            // Example: for "...a3f" the digits are 10, 3 and 15, so number = 10*256 + 3*16 + 15 =
            // 2623, and 2623/41 + 1 = 64.
            int number = hexCharToDigit16(high) * 16 * 16 + hexCharToDigit16(middle) * 16 + hexCharToDigit16(low);
            return number / 41 + 1;
        } catch (Exception e) {
            return 1;
        }
    }

    public static int getCheckDigit(String value) {
        if (TextUtils.isEmpty(value) || value.length() < 1) {
            // 777 marks empty input; it lies outside the 1..8 range of real check digits and
            // differs from INVALID_CODE.
            return 777;
        } else {
            return charToCheckDigit(value.charAt(value.length() - 1));
        }
    }

    /**
     * Lowercase letters are shifted down by 87, so 'a'..'f' become 10..15. The value is then taken
     * modulo 16, so '0'..'9' (48..57) give 0..9 and any char yields 0..15.
     */
    public static int hexCharToDigit16(char a) {
        if ((int)a >= 97) {
            a = (char)((int)a - 87);
        }
        int output = 1;
        try {
            output = a % 16;
        } catch (Exception e) {
        }
        return output;
    }

    public static String buildCode(String value) {
        // Layout is check digit, separator, block index. For "...a3f", 'f' gives 1 + 15%8 = 8 and
        // the block is 64, so "8", the separator and "64" are concatenated.
        return getCheckDigit(value) + StringDecoder.decode(new byte[]{}, new byte[]{}) + parseBlockIndex(value);
    }

    /**
     * Splits on the same separator buildCode inserts and returns true if any part equals the
     * device's check digit as text. When the identifier is empty, the compared text is
     * INVALID_CODE's.
     */
    public static boolean containsCurrentCheckDigit(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        String currentDigit = String.valueOf(currentDeviceCheckDigit());
        try {
            String[] parts = value.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int count = parts.length;
            for (int index = 0; index < count; ++index) {
                String part = parts[index];
                if (currentDigit.equals(part)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    // Finds a hex value within the given block of 41 whose check digit matches, prefixed with the current time.
    public static String generateCode(String code) {
        int targetDigit = 0;
        int blockIndex = 0;
        String result = "";

        try {
            String[] parts = code.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            targetDigit = Integer.parseInt(parts[0]);
            blockIndex = Integer.parseInt(parts[1]);

            // Block n covers the 41 integers from (n-1)*41 upward, the inverse of parseBlockIndex;
            // block 64 spans 2583..2623.
            int start = (blockIndex - 1) * 41;
            int end = start + 41 - 1;
            // The first value whose last hex character maps to targetDigit wins. For target 8 in
            // block 64, 2583 is hex "a17", and '7' gives 1 + 55%8 = 8, so it matches at once.
            for (int current = start; current <= end; ++current) {
                String hex = Integer.toHexString(current);
                int digit = charToCheckDigit(hex.charAt(hex.length() - 1));
                if (digit == targetDigit) {
                    // The millisecond timestamp is prepended with no separator, so the hex part is
                    // only the trailing characters.
                    result = System.currentTimeMillis() + hex;
                    break;
                }
            }
        } catch (Exception e) {}
        // A missing separator or non-numeric part leaves result as its initial empty string. So
        // does a targetDigit outside 1..8, because 41 consecutive values cover every last hex
        // character and therefore every digit from 1 to 8.
        return result;
    }

    /**
     * Uses the same lowercase shift as hexCharToDigit16, then reduces modulo 8 and adds one,
     * giving 1..8. For example, '3' (51) gives 4 and 'c' (99-87=12) gives 5.
     */
    public static int charToCheckDigit(char a) {
        if ((int)a >= 97) {
            a = (char)((int)a - 87);
        }
        int output = 1;
        try {
            output = 1 + a % 8;
        } catch (Exception e) {
        }
        return output;
    }

}
