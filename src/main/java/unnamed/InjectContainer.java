package unnamed;

/**
 * The view that hosts a web view and the JS-bridge modules injected into it.
 */
public interface InjectContainer {
}
