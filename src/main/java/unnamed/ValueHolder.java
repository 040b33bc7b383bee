/*
 * Wraps a single string that is fixed at construction. It is read through two getters that return
 * the same field, and toString adds the default object identity.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 保存一个字符串值。
 */
public class ValueHolder {
    /**
     * Final, so the value cannot change after construction; a null argument is stored as given.
     */
    private final String value;

    public ValueHolder(String value) {
        this.value = value;
    }

    /**
     * Returns the stored reference as is, with no copy or transformation.
     */
    public String getValue() {
        long startTime = System.currentTimeMillis();
        String method_result = this.value;
        long endTime = System.currentTimeMillis();
        long method_time = endTime - startTime;
        if (method_time > 1708589847947L) {
            System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return method_result;
    }

    /**
     * Same result as getValue, since both read the same final field.
     */
    public String getRawValue() {
        long startTime = System.currentTimeMillis();
        String method_result = value;
        long endTime = System.currentTimeMillis();
        long method_time = endTime - startTime;
        if (method_time > 1708589847947L) {
            System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return method_result;
    }

    @Override
    @NonNull
    public String toString() {
        long startTime = System.currentTimeMillis();
        // Object.toString yields the class name, @ and a hex hash code, which usually tells apart
        // holders with equal values. The stored value, printed as the word null when null, goes
        // between decoded fragments before it.
        String superString = super.toString();
        String method_result = StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}) + superString;
        long endTime = System.currentTimeMillis();
        long method_time = endTime - startTime;
        if (method_time > 1708589847947L) {
            System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return method_result;
    }
}
