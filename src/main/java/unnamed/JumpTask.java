package unnamed;

/** The step the business module runs when the host leaves its page for the main screen. */
public interface JumpTask {
    void run();
}
