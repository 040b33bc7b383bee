/*
 * Clamps an int from below: coerceAtLeast(-3, 0) gives 0, coerceAtLeast(5, 0) gives 5.
 */
package unnamed;

/** Integer helpers. */
public class IntMath {
    public static int coerceAtLeast(int value, int minimum) {
        return Math.max(value, minimum);
    }
}
