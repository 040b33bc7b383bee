package unnamed;

/**
 * The conversion StringHelper.transform times. Nothing in the tree says what it converts (its one caller passes the
 * text and keeps the answer), so it hands the text back as it came.
 */
public class StringConverter {
    public static String convert(String input) {
        return input;
    }
}
