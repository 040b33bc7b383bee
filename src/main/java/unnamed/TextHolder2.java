/*
 * Immutable ContentMeta that carries one string, fixed in the constructor and returned unchanged
 * by getValue, which may be null if null was passed.
 */
package unnamed;

public class TextHolder2 implements ContentMeta {

    private final String value;

    public TextHolder2(String value) {
        this.value = value;
    }

    public String getValue() {
        long startTime = System.currentTimeMillis();
        String result = value;
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1708589847790L) {
            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
