package unnamed;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.syvetor.basis.utils.orderjson.JSONStringer;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A dense indexed sequence of values. Values may be any mix of
 * {@link JsonObject JsonObjects}, other {@link JsonArray Json Arrays}, Strings, Booleans, Numbers,
 * and {@link JsonObject#NULL}.
 */
public class JsonArray {
    private final List<Object> values;

    /**
     * Creates a {@code JsonArray} with no values.
     */
    public JsonArray() {
        values = new ArrayList<Object>();
    }

    /**
     * Creates a {@code JsonArray} holding each element of {@code copyFrom}, wrapped by
     * {@link JsonObject#wrap(Object)}. A {@code null} collection gives an empty array.
     *
     * @param copyFrom A collection to copy elements from.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    public JsonArray(Collection copyFrom) {
        this();
        if (copyFrom != null) {
            for (Iterator it = copyFrom.iterator(); it.hasNext(); ) {
                Object next = it.next();
                this.add(JsonObject.wrap(next));
            }
        }
    }

    /**
     * Creates a new {@code JsonArray} by using values from the given tokener.
     *
     * @param tokener the tokener of an encoded {@code JsonArray}.
     * @throws JSONException if the next value of the tokener is not an array.
     */
    public JsonArray(JSONTokener tokener) throws JSONException {
        Object object = tokener.nextValue();
        if (!(object instanceof JSONArray)) {
            throw JsonConverter.typeMismatch(object, StringCodec.decode(new byte[]{},
                    new byte[]{}));
        }
        JsonArray objectArray = (JsonArray) fromTokener(object);
        this.values = objectArray.values;
    }

    /** A value the platform tokener read, as this class and {@link JsonObject} hold it. */
    private static Object fromTokener(Object value) throws JSONException {
        if (value instanceof JSONArray) {
            JsonArray result = new JsonArray();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                result.add(fromTokener(((JSONArray) value).get(i)));
            }
            return result;
        }
        if (value instanceof JSONObject) {
            JsonObject result = new JsonObject();
            for (Iterator<String> it = ((JSONObject) value).keys(); it.hasNext(); ) {
                String name = it.next();
                result.put(name, fromTokener(((JSONObject) value).get(name)));
            }
            return result;
        }
        return value == JSONObject.NULL ? JsonObject.NULL : value;
    }

    /**
     * Creates a new {@code JsonArray} by using values from the given string, which must carry a
     * valid Json array definition.
     *
     * @param json the string carrying an encoded {@code JsonArray}.
     * @throws JSONException if the string does not carry a valid Json array definition.
     */
    public JsonArray(String json) throws JSONException {
        this(new JSONTokener(json));
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    public JsonArray(Object array) throws JSONException {
        if (!array.getClass().isArray()) throw new JSONException(StringCodec.decode(new byte[]{}, new byte[]{}) + array.getClass());
        final int length = Array.getLength(array);
        values = new ArrayList<Object>(length);
        for (int i = 0; i < length; ++i) {
            this.add(JsonObject.wrap(Array.get(array, i)));
        }
    }

    /**
     * Returns the number of values in this array.
     */
    public int length() {
        return values.size();
    }

    /**
     * Sets {@code value} at {@code index}, padding the array with nulls if it is shorter.
     *
     * @param index the index of value to replace.
     * @param value the value to set. A number must be finite.
     */
    public JsonArray put(int index, Object value) throws JSONException {
        if (value instanceof Number) {
            JsonConverter.checkDouble(((Number) value).doubleValue());
        }
        while (values.size() <= index) {
            values.add(null);
        }
        values.set(index, value);
        return this;
    }

    /**
     * Sets {@code value} at {@code index}, padding the array with nulls if it is shorter.
     *
     * @param index the index of value to replace.
     * @param value a finite value. May not be {@link Double#isNaN() NaNs} or
     *     {@link Double#isInfinite() infinities}.
     */
    public JsonArray putDouble(int index, double value) throws JSONException {
        return put(index, value);
    }

    /**
     * Sets {@code value} at {@code index}, padding the array with nulls if it is shorter.
     *
     * @param index the index of value to replace.
     * @param value the value to set.
     */
    public JsonArray putInt(int index, int value) throws JSONException {
        return put(index, value);
    }

    /**
     * Appends {@code value} to the end of this array.
     *
     * @param value the value to append.
     */
    public JsonArray addInt(int value) {
        values.add(value);
        return this;
    }

    /**
     * Sets {@code value} at {@code index}, padding the array with nulls if it is shorter.
     *
     * @param index the index of value to replace.
     * @param value the value to set.
     */
    public JsonArray putLong(int index, long value) throws JSONException {
        return put(index, value);
    }

    /**
     * Appends {@code value} to the end of this array.
     *
     * @param value the value to append.
     */
    public JsonArray addLong(long value) {
        values.add(value);
        return this;
    }

    /**
     * Sets {@code value} at {@code index}, padding the array with nulls if it is shorter.
     *
     * @param index the index of value to replace.
     * @param value the boolean to set
     */
    public JsonArray putBoolean(int index, boolean value) throws JSONException {
        return put(index, value);
    }

    /**
     * Appends {@code value} to the end of this array.
     *
     * @param value the boolean to add
     */
    public JsonArray addBoolean(boolean value) {
        values.add(value);
        return this;
    }

    /**
     * Returns the value at {@code index}.
     *
     * @param index the index to get object at.
     * @throws JSONException if the index is {@code < 0} or {@code >= length()}, or the value
     * is {@code null}.
     */
    public Object getValue(int index) throws JSONException {
        try {
            Object value = values.get(index);
            if (value == null) {
                throw new JSONException(StringCodec.decode(new byte[]{},
                        new byte[]{}) + index + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        } catch (IndexOutOfBoundsException e) {
            throw new JSONException(StringCodec.decode(new byte[]{},
                    new byte[]{}) + index + StringCodec.decode(new byte[]{},
                    new byte[]{}) + values.size()
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value at {@code index} as a String.
     *
     * @param index the index to get object at.
     * @throws JSONException if the index is {@code < 0}, {@code >= length()}, or the value
     * cannot be coerced to a String.
     */
    public String getString(int index) throws JSONException {
        Object object = getValue(index);
        String result = JsonConverter.asString(object);
        if (result == null) {
            throw JsonConverter.typeMismatch(index, object,
                    StringCodec.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value at {@code index} as a {@code double}.
     *
     * @param index the index to get object at.
     * @throws JSONException if the index is {@code < 0}, {@code >= length()}, or is not a
     * number.
     */
    public double getDouble(int index) throws JSONException {
        Object object = getValue(index);
        Double result = JsonConverter.asDouble(object);
        if (result == null) {
            throw JsonConverter.typeMismatch(index, object,
                    StringCodec.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value at {@code index} as an {@code int}.
     *
     * @param index the index to get object at.
     * @throws JSONException if the index is {@code < 0}, {@code >= length()}, or is not a
     * number.
     */
    public int getInt(int index) throws JSONException {
        Object object = getValue(index);
        Integer result = JsonConverter.asInteger(object);
        if (result == null) {
            throw JsonConverter.typeMismatch(index, object,
                    StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value at {@code index} as an {@code long}.
     *
     * @param index the index to get object at.
     * @throws JSONException if the index is {@code < 0}, {@code >= length()}, or is not a
     * number.
     */
    public long getLong(int index) throws JSONException {
        Object object = getValue(index);
        Long result = JsonConverter.asLong(object);
        if (result == null) {
            throw JsonConverter.typeMismatch(index, object,
                    StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value at {@code index} as an {@code boolean}.
     *
     * @param index the index to get object at.
     * @throws JSONException if the index is {@code < 0}, {@code >= length()}, or is not a
     * boolean.
     */
    public boolean getBoolean(int index) throws JSONException {
        Object object = getValue(index);
        Boolean result = JsonConverter.asBoolean(object);
        if (result == null) {
            throw JsonConverter.typeMismatch(index, object,
                    StringCodec.decode(new byte[]{},
                    new byte[]{}));
        }
        return result.booleanValue();
    }

    /**
     * Returns the value at {@code index} as an {@code JsonArray}.
     *
     * @param index the index to get object at.
     * @throws JSONException if the index is {@code < 0}, {@code >= length()}, or is not a
     * {@code JsonArray}.
     */
    public JsonArray getJsonArray(int index) throws JSONException {
        Object object = getValue(index);
        if (object instanceof JsonArray) {
            return (JsonArray) object;
        } else {
            throw JsonConverter.typeMismatch(index, object,
                    StringCodec.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns the value at {@code index} as a {@code JsonObject}.
     *
     * @param index the index to get object at.
     * @throws JSONException if the index is {@code < 0}, {@code >= length()}, or is not a
     * {@code JsonObject}.
     */
    public JsonObject getJsonObject(int index) throws JSONException {
        Object object = getValue(index);
        if (object instanceof JsonObject) {
            return (JsonObject) object;
        } else {
            throw JsonConverter.typeMismatch(index, object,
                    StringCodec.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns the value at {@code index} as an object, or null if it isn't present.
     *
     * @param index the index to get object at.
     */
    public Object opt(int index) {
        return (index < 0 || index >= values.size()) ? null : values.get(index);
    }

    /**
     * Returns the {@code index} boolean value. Returns false if it isn't present or
     * cannot be coerced to a boolean.
     *
     * @param index the index to get object at.
     */
    public boolean optBoolean(int index) {
        return optBoolean(index, false);
    }

    /**
     * Returns the {@code index} boolean value. Returns fallback if it isn't present or
     * cannot be coerced to a boolean.
     *
     * @param index the index to get object at.
     */
    public boolean optBoolean(int index, boolean fallback) {
        Boolean result = JsonConverter.asBoolean(opt(index));
        return result != null ? result : fallback;
    }

    /**
     * Returns the {@code index} long value. Returns zero if it isn't present or
     * cannot be coerced to a long.
     *
     * @param index the index to get object at.
     */
    public long optLong(int index) {
        return optLong(index, 0L);
    }

    /**
     * Returns the {@code index} long value. Returns fallback if it isn't present or
     * cannot be coerced to a long.
     *
     * @param index the index to get object at.
     */
    public long optLong(int index, long fallback) {
        Long result = JsonConverter.asLong(opt(index));
        return result != null ? result : fallback;
    }

    /**
     * Returns the {@code index} int value. Returns zero if it isn't present or
     * cannot be coerced to an int.
     *
     * @param index the index to get object at.
     */
    public int optInt(int index) {
        return optInt(index, 0);
    }

    /**
     * Returns the {@code index} int value. Returns fallback if it isn't present or
     * cannot be coerced to an int.
     *
     * @param index the index to get object at.
     */
    public int optInt(int index, int fallback) {
        Integer result = JsonConverter.asInteger(opt(index));
        return result != null ? result : fallback;
    }

    /**
     * Returns the {@code index} double value. Returns {@code NaN} if it isn't present or
     * cannot be coerced to a double.
     *
     * @param index the index to get object at.
     */
    public double optDouble(int index) {
        return optDouble(index, Double.NaN);
    }

    /**
     * Returns the {@code index} double value. Returns fallback if it isn't present or
     * cannot be coerced to a double.
     *
     * @param index the index to get object at.
     */
    public double optDouble(int index, double fallback) {
        Double result = JsonConverter.asDouble(opt(index));
        return result != null ? result : fallback;
    }

    /**
     * Returns the {@code index} String value. Returns empty string if it isn't present or
     * cannot be coerced to a String.
     *
     * @param index the index to get object at.
     */
    public String optString(int index) {
        return optString(index, "");
    }

    /**
     * Returns the {@code index} String value. Returns fallback if it isn't present or
     * cannot be coerced to a String.
     *
     * @param index the index to get object at.
     */
    public String optString(int index, String fallback) {
        String result = JsonConverter.asString(opt(index));
        return result != null ? result : fallback;
    }

    /**
     * Returns the {@code index} JsonArray value. Returns null if it isn't present or
     * is not a {@code JsonArray}.
     *
     * @param index the index to get object at.
     */
    public JsonArray optJsonArray(int index) {
        Object o = opt(index);
        return o instanceof JsonArray ? (JsonArray) o : null;
    }

    /**
     * Returns the {@code index} JsonObject value. Returns null if it isn't present or
     * is not a {@code JsonObject}.
     *
     * @param index the index to get object at.
     */
    public JsonObject optJsonObject(int index) {
        Object o = opt(index);
        return o instanceof JsonObject ? (JsonObject) o : null;
    }

    /**
     * Returns true if this array has no value at {@code index}, or if
     * its value is the {@code null} reference or {@link JsonObject#NULL}.
     *
     * @param index the index to get object at.
     */
    public boolean isNull(int index) {
        Object value = opt(index);
        return value == null || value == JsonObject.NULL;
    }

    /**
     * Removes and returns the value at {@code index}, or null if the array
     * has no value at {@code index}.
     *
     * @param index the index at which to remove the value.
     */
    public Object remove(int index) {
        if (index < 0 || index >= values.size()) {
            return null;
        }
        return values.remove(index);
    }

    /**
     * Creates a {@code JsonObject} that maps each of {@code names} to the value of this
     * array at the same index. Returns null if either array is empty.
     *
     * @param names the names to match to values in the array.
     */
    public JsonObject toJsonObject(JsonArray names) throws JSONException {
        final int namesLength = names.length();
        final int length = Math.min(namesLength, values.size());
        if (namesLength == 0 || length == 0) {
            return null;
        }

        JsonObject result = new JsonObject();
        for (int i = 0; i < length; i++) {
            String name = JsonConverter.asString(names.opt(i));
            result.put(name, opt(i));
        }
        return result;
    }

    /**
     * Appends {@code value} to the end of this array.
     *
     * @param value the value to add
     */
    public JsonArray add(Object value) {
        values.add(value);
        return this;
    }

    /**
     * Appends {@code value} to the end of this array.
     *
     * @param value a finite value. May not be {@link Double#isNaN() NaNs} or
     *     {@link Double#isInfinite() infinities}.
     */
    public JsonArray addDouble(double value) throws JSONException {
        values.add(JsonConverter.checkDouble(value));
        return this;
    }

    /**
     * Appends {@code value} to the end of this array, checking first that a number is finite.
     *
     * @param value the value to add. A number may not be {@link Double#isNaN() NaN} or
     *     {@link Double#isInfinite() infinite}.
     */
    public void addChecked(Object value) throws JSONException {
        if (value instanceof Number) {
            JsonConverter.checkDouble(((Number) value).doubleValue());
        }
        add(value);
    }

    /**
     * Encodes this array as a compact Json string, such as:
     * <pre>[94043,90210]</pre>
     * @return The serialized string, or {@code null} if there was an error encoding the array.
     */
    @Override public String toString() {
        try {
            JSONStringer stringer = new JSONStringer();
            writeTo(stringer);
            return stringer.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Encodes this array as a human readable Json string, such as:
     * <pre>[
     *   94043,
     *   90210
     * ]</pre>
     *
     * @param indentSpaces the number of spaces to indent for each level of nesting.
     */
    public String toString(int indentSpaces) throws JSONException {
        JSONStringer stringer = new JSONStringer(indentSpaces);
        writeTo(stringer);
        return stringer.toString();
    }

    public void writeTo(JSONStringer stringer) throws JSONException {
        stringer.beginArray();
        for (Iterator it = values.iterator(); it.hasNext(); ) {
            Object value = it.next();
            stringer.value(value);
        }
        stringer.endArray();
    }

    /**
     * Encodes each value of the array and joins them with {@code separator}, without
     * enclosing brackets.
     */
    public String join(String separator) throws JSONException {
        JSONStringer stringer = new JSONStringer();
        stringer.open(JSONStringer.Scope.NULL, "");
        for (int i = 0, size = values.size(); i < size; i++) {
            if (i > 0) {
                stringer.buffer.append(separator);
            }
            stringer.value(values.get(i));
        }
        stringer.close(JSONStringer.Scope.NULL, JSONStringer.Scope.NULL, "");
        return stringer.buffer.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JsonArray && ((JsonArray) o).values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
