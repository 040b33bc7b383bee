package unnamed;

/** The content the business module posts in the status-bar notification; none when it posts none. */
public interface StatusListener {
}
