package unnamed;

/** The limits a video request carries (RequestOptions3 keeps it; no module reads it here). */
public interface Limits {
}
