package unnamed;

/** A screen's presenter; its base fragment or activity hands it the screen's lifecycle. */
public interface BasePresenter {
    void pause();

    void resume();

    void destroy();
}
