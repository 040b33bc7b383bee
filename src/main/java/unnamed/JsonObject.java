package unnamed;

import com.syvetor.basis.utils.orderjson.JSONStringer;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * A Json object that keeps its names in insertion order; the counterpart of {@link JsonArray}.
 */
public class JsonObject {

    /** The sentinel for an explicit Json null. */
    public static final Object NULL = new Object() {
        @Override public boolean equals(Object o) {
            return o == this || o == null;
        }

        @Override public int hashCode() {
            return 0;
        }

        @Override public String toString() {
            return "null";
        }
    };

    private final LinkedHashMap<String, Object> nameValuePairs = new LinkedHashMap<String, Object>();

    public JsonObject() {
    }

    /** Maps {@code name} to {@code value}; a null value removes the mapping. */
    public JsonObject put(String name, Object value) throws JSONException {
        if (name == null) {
            throw new JSONException("Names must be non-null");
        }
        if (value == null) {
            nameValuePairs.remove(name);
            return this;
        }
        if (value instanceof Number) {
            JsonConverter.checkDouble(((Number) value).doubleValue());
        }
        nameValuePairs.put(name, value);
        return this;
    }

    public void writeTo(JSONStringer stringer) throws JSONException {
        stringer.object();
        for (Map.Entry<String, Object> entry : nameValuePairs.entrySet()) {
            stringer.key(entry.getKey()).value(entry.getValue());
        }
        stringer.endObject();
    }

    /**
     * Wraps {@code o} into a Json value: collections and arrays become {@link JsonArray},
     * maps become {@link JsonObject}, primitives and strings stay; anything else is its string,
     * and null is {@link #NULL}.
     */
    public static Object wrap(Object o) {
        if (o == null) {
            return NULL;
        }
        if (o instanceof JsonArray || o instanceof JsonObject || o.equals(NULL)) {
            return o;
        }
        try {
            if (o instanceof Collection) {
                return new JsonArray((Collection) o);
            } else if (o.getClass().isArray()) {
                return new JsonArray(o);
            }
            if (o instanceof Map) {
                JsonObject result = new JsonObject();
                for (Iterator it = ((Map) o).entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry entry = (Map.Entry) it.next();
                    result.put(String.valueOf(entry.getKey()), wrap(entry.getValue()));
                }
                return result;
            }
            if (o instanceof Boolean || o instanceof Byte || o instanceof Character
                    || o instanceof Double || o instanceof Float || o instanceof Integer
                    || o instanceof Long || o instanceof Short || o instanceof String) {
                return o;
            }
            return o.toString();
        } catch (Exception ignored) {
        }
        return null;
    }
}
