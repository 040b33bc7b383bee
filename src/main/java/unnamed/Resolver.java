package unnamed;

/** The resolver a video request carries (RequestOptions3 keeps it; no module reads it here). */
public interface Resolver {
}
