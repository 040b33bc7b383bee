/*
 * Holds one string constant, decoded from two byte arrays when the nested interface is first
 * initialized.
 */
package unnamed;

public interface MiscStrings {
    interface MiscStringKeys {
        String MISC_KEY = StringCipher.decode(new byte[]{}, new byte[]{});
    }
}
