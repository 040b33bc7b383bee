package unnamed;

/** The page a WebViewRefHolder reports back to. */
public interface WebViewCallback {
}
