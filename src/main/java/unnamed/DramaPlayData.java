package unnamed;

/** What the play page is opened with when it is opened from data rather than from a drama id. */
public class DramaPlayData {
}
