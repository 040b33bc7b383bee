package unnamed;

/** The options a novel request carries (ContentSpec keeps them; no module reads them here). */
public interface ContentOptions {
}
