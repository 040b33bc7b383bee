/*
 * Holds one boolean fixed at construction and returns it from getEnabled, wrapping the field read
 * in an elapsed-time check.
 */
package unnamed;

public class FlagHolder {
    private final boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        final long l = System.currentTimeMillis();
        final boolean enabled = this.enabled;
        final long timeUse = System.currentTimeMillis() - l;
        if (timeUse > 1708589847224L)
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return enabled;
    }
}
