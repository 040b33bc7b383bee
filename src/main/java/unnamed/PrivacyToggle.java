package unnamed;

/** A switch the user turns on or off in the privacy settings; setEnabled answers whether it was stored. */
public interface PrivacyToggle {
    boolean isEnabled();

    boolean setEnabled(boolean enabled);
}
