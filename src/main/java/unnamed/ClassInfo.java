package unnamed;

/** The name of a class as the float window keeps track of pages. */
public class ClassInfo {
    private final Class<?> type;

    private ClassInfo(Class<?> type) {
        this.type = type;
    }

    public static ClassInfo forClass(Class<?> type) {
        return new ClassInfo(type);
    }

    public String name() {
        return type == null ? null : type.getName();
    }
}
