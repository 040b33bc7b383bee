package unnamed;

/** The retry policy a video request carries (RequestOptions3 keeps it; no module reads it here). */
public interface Callback4 {
}
