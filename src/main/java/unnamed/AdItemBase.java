/*
 * Holds eleven descriptive values for an item, ten strings and an int count, behind plain getters
 * and setters that subclasses inherit. The class is abstract yet declares no abstract methods.
 * Every accessor takes a System.currentTimeMillis reading before and after its single field
 * access. It prints the elapsed milliseconds followed by a StringDecoder.decode result only when
 * that difference exceeds a fixed long constant. No accessor validates, copies or converts its
 * value, so whatever a setter stores is exactly what the matching getter returns. Nothing is
 * synchronized, so callers sharing one instance across threads must coordinate access themselves.
 */
package unnamed;

public abstract class AdItemBase {
    /**
     * The ten String fields start as null and count starts at 0 until a setter runs. No
     * constructor is declared, so a subclass that needs other starting values must set them
     * itself.
     */
    private String title;
    private String name;
    private String description;
    private String imageUrl;
    /**
     * Unlike the other fields, count is a primitive int, so an unset item reports 0, never null.
     */
    private int count;
    private String appId;
    private String token;
    private String subtitle;
    private String placementId;
    private String extra;
    private String label;

    /**
     * The assignment happens before the second timestamp, so the timing covers only the field
     * write. A null or empty description is stored as given.
     */
    public void setDescription(String description) {
        long startTimeMillis = System.currentTimeMillis();
        this.description = description;
        long currentTimeMillis2 = System.currentTimeMillis();
        // The elapsed value is end minus start, typically 0 or 1 for a single field write. The
        // print fires only if it is greater than the constant, and nothing else in the method
        // depends on this branch.
        if (currentTimeMillis2 - startTimeMillis > 1708589847422L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The field is copied into a local before the second timestamp, so the returned value is the
     * one read at the start even if the print branch runs.
     */
    public String getSubtitle() {
        long startTimeMillis = System.currentTimeMillis();
        String str = this.subtitle;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847422L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public void setSubtitle(String str) {
        long startTimeMillis = System.currentTimeMillis();
        this.subtitle = str;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847422L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * setTitle and getTitle are the only members touching title. Nothing derives title from name
     * or subtitle, so each must be set separately.
     */
    public void setTitle(String str) {
        long startTimeMillis = System.currentTimeMillis();
        this.title = str;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847422L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null until setAppId has been called on this instance.
     */
    public String getAppId() {
        long startTimeMillis = System.currentTimeMillis();
        String str = this.appId;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847422L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * label is independent of title and name, and nothing here falls back to another field when it
     * is null.
     */
    public String getLabel() {
        long startTimeMillis = System.currentTimeMillis();
        String str = this.label;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847422L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Stores any int, including 0 and negatives, with no range check.
     */
    public void setCount(int i) {
        long startTimeMillis = System.currentTimeMillis();
        this.count = i;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847422L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored string unchanged; nothing here checks that it parses as a URL.
     */
    public String getImageUrl() {
        long startTimeMillis = System.currentTimeMillis();
        String str = this.imageUrl;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847422L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getTitle() {
        long startTimeMillis = System.currentTimeMillis();
        String str = this.title;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847422L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public void setImageUrl(String str) {
        long startTimeMillis = System.currentTimeMillis();
        this.imageUrl = str;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847422L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads count into a local before timing, matching the pattern of the String getters.
     */
    public int getCount() {
        long startTimeMillis = System.currentTimeMillis();
        int i = this.count;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847422L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public void setAppId(String str) {
        long startTimeMillis = System.currentTimeMillis();
        this.appId = str;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847422L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The token is kept as a plain field with no copying or clearing, and a later setToken simply
     * replaces it.
     */
    public void setToken(String str) {
        long startTimeMillis = System.currentTimeMillis();
        this.token = str;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847422L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calling setPlacementId again overwrites the previous id, and no earlier value is kept.
     */
    public void setPlacementId(String str) {
        long startTimeMillis = System.currentTimeMillis();
        this.placementId = str;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847422L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getPlacementId() {
        long startTimeMillis = System.currentTimeMillis();
        String str = this.placementId;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847422L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public void setLabel(String str) {
        long startTimeMillis = System.currentTimeMillis();
        this.label = str;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847422L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getDescription() {
        long startTimeMillis = System.currentTimeMillis();
        String str = this.description;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847422L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getName() {
        long startTimeMillis = System.currentTimeMillis();
        String str = this.name;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847422L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * extra is treated as an opaque string here: it is stored and returned without any parsing.
     */
    public void setExtra(String str) {
        long startTimeMillis = System.currentTimeMillis();
        this.extra = str;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847422L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getToken() {
        long startTimeMillis = System.currentTimeMillis();
        String str = this.token;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847422L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getExtra() {
        long startTimeMillis = System.currentTimeMillis();
        String str = this.extra;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847422L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * setName is the only writer of name, so getName returns null until it runs.
     */
    public void setName(String str) {
        long startTimeMillis = System.currentTimeMillis();
        this.name = str;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847422L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
