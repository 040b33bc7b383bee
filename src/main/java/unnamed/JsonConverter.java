/*
 * Coerces raw values held in the Json containers to a requested type and returns null when no
 * conversion fits, so each caller chooses between throwing and falling back. Strings are parsed,
 * and Numbers are widened or narrowed. typeMismatch builds the error text with or without an index
 * or name.
 */
package unnamed;

import org.json.JSONException;

/**
 * Value coercion for {@link JsonArray} and {@link JsonObject}: the lenient conversions
 * the getters and opt-getters use, and the errors they raise on a type mismatch.
 */
class JsonConverter {

    /**
     * Json cannot express NaN or infinity, so such numbers are refused; JsonObject.put sends every
     * Number through here.
     */
    static double checkDouble(double d) throws JSONException {
        if (Double.isInfinite(d) || Double.isNaN(d)) {
            throw new JSONException("Forbidden numeric value: " + d);
        }
        return d;
    }

    /**
     * Only a Boolean, or the strings true and false in any case, converts: "TRUE" gives true,
     * while "yes" or 1 gives null.
     */
    static Boolean asBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        } else if (value instanceof String) {
            String s = (String) value;
            if ("true".equalsIgnoreCase(s)) {
                return true;
            } else if ("false".equalsIgnoreCase(s)) {
                return false;
            }
        }
        return null;
    }

    static Double asDouble(Object value) {
        if (value instanceof Double) {
            return (Double) value;
        } else if (value instanceof Number) {
            return ((Number) value).doubleValue();
        } else if (value instanceof String) {
            try {
                return Double.valueOf((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    /**
     * Strings are parsed as double and truncated toward zero, so "3.9" gives 3 and "1e3" gives
     * 1000; other Numbers narrow through intValue, so Long 4294967297 gives 1.
     */
    static Integer asInteger(Object value) {
        if (value instanceof Integer) {
            return (Integer) value;
        } else if (value instanceof Number) {
            return ((Number) value).intValue();
        } else if (value instanceof String) {
            try {
                return (int) Double.parseDouble((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    /**
     * Follows the same rules as asInteger: "12.7" gives 12, and Double 2.5 gives 2.
     */
    static Long asLong(Object value) {
        if (value instanceof Long) {
            return (Long) value;
        } else if (value instanceof Number) {
            return ((Number) value).longValue();
        } else if (value instanceof String) {
            try {
                return (long) Double.parseDouble((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    /**
     * Any non-null value becomes its String.valueOf text, e.g. Integer 5 gives "5"; only null
     * yields null.
     */
    static String asString(Object value) {
        if (value instanceof String) {
            return (String) value;
        } else if (value != null) {
            return String.valueOf(value);
        }
        return null;
    }

    /**
     * Always throws; the JSONException return type lets callers write throw typeMismatch(...), so
     * the compiler sees that branch end.
     */
    static JSONException typeMismatch(Object indexOrName, Object actual, String requiredType)
            throws JSONException {
        if (actual == null) {
            throw new JSONException("Value at " + indexOrName + " is null.");
        }
        throw new JSONException("Value " + actual + " at " + indexOrName + " of type "
                + actual.getClass().getName() + " cannot be converted to " + requiredType);
    }

    static JSONException typeMismatch(Object actual, String requiredType) throws JSONException {
        if (actual == null) {
            throw new JSONException("Value is null.");
        }
        throw new JSONException("Value " + actual + " of type " + actual.getClass().getName()
                + " cannot be converted to " + requiredType);
    }
}
