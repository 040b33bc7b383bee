package unnamed;

import java.util.TreeSet;

/** Makes the sorted sets the episode lists are built in. */
public class SetFactory {
    public static <T> TreeSet<T> newTreeSet() {
        return new TreeSet<>();
    }
}
