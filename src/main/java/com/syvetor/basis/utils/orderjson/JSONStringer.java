/*
 * Writes JSON text step by step into buffer and tracks nesting on a stack of Scope values. open
 * and close push and pop brackets. key and value check the top scope to decide whether a comma,
 * colon or newline goes first, and each write updates that top so the next write knows its place.
 * A JsonArray or JsonObject value writes itself back through this stringer. Calls must follow JSON
 * order: any call the top scope does not allow throws JSONException, and toString gives null while
 * nothing has been written.
 */
package com.syvetor.basis.utils.orderjson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import unnamed.JsonArray;
import unnamed.JsonObject;

/**
 * Builds Json text in call order (object names stay in the order they are written),
 * with optional indentation; {@link JsonArray#join} writes a bare value list through
 * {@link Scope#NULL}.
 */
public class JSONStringer {

    /** The output written so far. */
    public final StringBuilder buffer = new StringBuilder();

    /** Where the stringer is in the text being written. */
    public enum Scope {
        /**
         * Each container has an empty and a nonempty state, which is how the stringer knows
         * whether a comma is due before the next element.
         */
        EMPTY_ARRAY,
        NONEMPTY_ARRAY,
        EMPTY_OBJECT,
        /**
         * A name has been written and its value is still owed; beforeValue writes the colon and
         * turns this back into NONEMPTY_OBJECT.
         */
        DANGLING_KEY,
        NONEMPTY_OBJECT,
        /**
         * beforeValue adds no separator inside this scope, so values written in it run together
         * unless the caller writes its own separators.
         */
        NULL,
    }

    /**
     * The innermost scope is last, and the stack size also sets the indentation depth in newline.
     */
    private final List<Scope> stack = new ArrayList<Scope>();
    /**
     * Null means compact output: newline writes nothing and the colon gets no trailing space.
     */
    private final String indent;

    public JSONStringer() {
        indent = null;
    }

    public JSONStringer(int indentSpaces) {
        // A count of zero gives an empty indent, which still breaks lines but adds no spaces; a
        // negative count throws NegativeArraySizeException.
        char[] spaces = new char[indentSpaces];
        java.util.Arrays.fill(spaces, ' ');
        indent = new String(spaces);
    }

    public JSONStringer array() throws JSONException {
        return open(Scope.EMPTY_ARRAY, "[");
    }

    public JSONStringer beginArray() throws JSONException {
        return array();
    }

    public JSONStringer endArray() throws JSONException {
        return close(Scope.EMPTY_ARRAY, Scope.NONEMPTY_ARRAY, "]");
    }

    public JSONStringer object() throws JSONException {
        return open(Scope.EMPTY_OBJECT, "{");
    }

    public JSONStringer endObject() throws JSONException {
        return close(Scope.EMPTY_OBJECT, Scope.NONEMPTY_OBJECT, "}");
    }

    /** Enters a new scope, writing {@code openBracket}. */
    public JSONStringer open(Scope empty, String openBracket) throws JSONException {
        // An empty stack with text already in the buffer means a complete root has been closed, so
        // a second root is refused.
        if (stack.isEmpty() && buffer.length() > 0) {
            throw new JSONException("Nesting problem: multiple top-level roots");
        }
        // This runs before the push so that the separator belongs to the enclosing scope, for
        // example the comma between two objects in an array.
        beforeValue();
        stack.add(empty);
        buffer.append(openBracket);
        return this;
    }

    /** Leaves the current scope, which must be {@code empty} or {@code nonempty}. */
    public JSONStringer close(Scope empty, Scope nonempty, String closeBracket) throws JSONException {
        Scope context = peek();
        // This also catches an object closed with endArray, and a key whose value was never
        // written (DANGLING_KEY).
        if (context != nonempty && context != empty) {
            throw new JSONException("Nesting problem");
        }
        stack.remove(stack.size() - 1);
        // Only a scope that received something gets a newline before its closing bracket, so empty
        // scopes print as [] or {}. The newline comes after the pop, so the bracket is indented to
        // its parent's depth.
        if (context == nonempty) {
            newline();
        }
        buffer.append(closeBracket);
        return this;
    }

    private Scope peek() throws JSONException {
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        return stack.get(stack.size() - 1);
    }

    private void replaceTop(Scope topOfStack) {
        stack.set(stack.size() - 1, topOfStack);
    }

    public JSONStringer value(Object value) throws JSONException {
        // A bare value at the top level is refused, so a root must be opened with array or object.
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        // Nested JSON types go to their own writeTo before any separator is written here, so their
        // brackets and commas come from their own calls back into this stringer.
        if (value instanceof JsonArray) {
            ((JsonArray) value).writeTo(this);
            return this;
        } else if (value instanceof JsonObject) {
            ((JsonObject) value).writeTo(this);
            return this;
        }
        beforeValue();
        // null, booleans and JsonObject.NULL are appended through their string form, without
        // quotes.
        if (value == null || value instanceof Boolean || value == JsonObject.NULL) {
            buffer.append(value);
        } else if (value instanceof Number) {
            buffer.append(numberToString((Number) value));
        } else {
            // Any other value, characters and enums included, is written as a quoted, escaped
            // string of its toString.
            string(value.toString());
        }
        return this;
    }

    private static String numberToString(Number number) throws JSONException {
        double d = number.doubleValue();
        // JSON has no NaN or infinity, so these values are refused.
        if (Double.isInfinite(d) || Double.isNaN(d)) {
            throw new JSONException("Forbidden numeric value: " + number);
        }
        // Boxed equals also compares types, so this holds only when number is itself a Long. A
        // Long prints through Long.toString; every other type, for example Double 3.0, prints its
        // own toString, which gives "3.0".
        if (number.equals((long) d)) {
            return Long.toString((long) d);
        }
        return number.toString();
    }

    public JSONStringer key(String name) throws JSONException {
        if (name == null) {
            throw new JSONException("Names must be non-null");
        }
        Scope context = peek();
        // A second name in an object is preceded by a comma. Any other scope refuses a name,
        // including an object still waiting for the value of the previous name.
        if (context == Scope.NONEMPTY_OBJECT) {
            buffer.append(',');
        } else if (context != Scope.EMPTY_OBJECT) {
            throw new JSONException("Nesting problem");
        }
        newline();
        // This marks that a value is owed, so the next value writes the colon and a second key in
        // a row throws.
        replaceTop(Scope.DANGLING_KEY);
        string(name);
        return this;
    }

    private void string(String value) {
        buffer.append('"');
        for (int i = 0, length = value.length(); i < length; i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"':
                case '\\':
                // The slash is escaped too, so "a/b" is written as "a\/b".
                case '/':
                    buffer.append('\\').append(c);
                    break;
                case '\t':
                    buffer.append("\\t");
                    break;
                case '\b':
                    buffer.append("\\b");
                    break;
                case '\n':
                    buffer.append("\\n");
                    break;
                case '\r':
                    buffer.append("\\r");
                    break;
                case '\f':
                    buffer.append("\\f");
                    break;
                default:
                    if (c <= 0x1F) {
                        buffer.append(String.format("\\u%04x", (int) c));
                    } else {
                        buffer.append(c);
                    }
                    break;
            }
        }
        buffer.append('"');
    }

    private void newline() {
        if (indent == null) {
            return;
        }
        buffer.append("\n");
        // One indent unit is added per open scope, so the depth follows the stack.
        for (int i = 0; i < stack.size(); i++) {
            buffer.append(indent);
        }
    }

    private void beforeValue() throws JSONException {
        if (stack.isEmpty()) {
            return;
        }
        Scope context = peek();
        // On the first element of an array the scope flips to nonempty, so every later element
        // gets a comma.
        if (context == Scope.EMPTY_ARRAY) {
            replaceTop(Scope.NONEMPTY_ARRAY);
            newline();
        } else if (context == Scope.NONEMPTY_ARRAY) {
            buffer.append(',');
            newline();
        } else if (context == Scope.DANGLING_KEY) {
            // A value after a key takes the colon and completes the pair, leaving the object ready
            // for its next key.
            buffer.append(indent == null ? ":" : ": ");
            replaceTop(Scope.NONEMPTY_OBJECT);
        } else if (context != Scope.NULL) {
            throw new JSONException("Nesting problem");
        }
    }

    @Override public String toString() {
        // Gives null rather than an empty string when nothing has been written.
        return buffer.length() == 0 ? null : buffer.toString();
    }
}
