/*
 * Holds one shared log tag constant, nested under Tags.
 */
package unnamed;

public interface Constants3 {
    interface Tags {
        String TAG = StringCipher.decrypt(new byte[]{}, new byte[]{});
    }
}
