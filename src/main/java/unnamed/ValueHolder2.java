/*
 * Mutable carrier of an int code and a value of type T. The no-argument constructor leaves code 0
 * and value null, and the one-argument constructor delegates with a null value. Both fields are
 * public, so the accessors are one of two ways to reach them.
 */
package unnamed;

public class ValueHolder2<T> {

    public int code;
    public T value;

    public ValueHolder2() {
    }

    public ValueHolder2(int code) {
        this(code, null);
    }

    public ValueHolder2(int code, T value) {
        this.code = code;
        this.value = value;
    }

    /**
     * Each accessor copies the field into a local, does its timing check, and only prints when the
     * elapsed time passes the constant, so results are unchanged.
     */
    public int getCode() {
        long start = System.currentTimeMillis();
        int code = this.code;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847940L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }

    public void setCode(int code) {
        long start = System.currentTimeMillis();
        this.code = code;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847940L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Accepts null, which getValue then returns as is.
     */
    public void setValue(final T value) {
        long start = System.currentTimeMillis();
        this.value = value;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847940L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public T getValue() {
        long start = System.currentTimeMillis();
        T value = this.value;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847940L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
