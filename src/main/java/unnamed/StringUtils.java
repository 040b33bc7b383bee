/*
 * Treats null, empty and all-whitespace text as blank by Character.isWhitespace, so a non-breaking
 * space counts as content.
 */
package unnamed;

public class StringUtils {

    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
