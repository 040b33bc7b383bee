package unnamed;

/** The first step AppInitializer runs; what it ran is not in the tree, so it runs nothing. */
public class StartupTask implements Runnable {
    @Override
    public void run() {
    }
}
