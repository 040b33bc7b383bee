/*
 * Holds a title, message, options, an enabled flag and a callback for one piece of content.
 * ContentSpecBuilder.build creates an empty spec and fills its private fields through the static
 * setters below, which exist so the nested builder can write them. The builder fixes the title
 * when it is created. enabled starts true, and withMessage switches it off. A spec built after any
 * withMessage call therefore reports isEnabled false. Each static setter returns the value it
 * stored, not the spec, so setter calls cannot be chained.
 */
package unnamed;

/**
 * Content settings, created through {@link ContentSpecBuilder}
 */
public final class ContentSpec {
    private ContentCallback2 callback;
    private String title;
    private String message;
    private ContentOptions options;

    private boolean enabled;

    private ContentSpec() {
    }

    /**
     * The token is never read, so build passes null; the constructor only delegates to the private
     * empty one.
     */
    public ContentSpec(PrivateAccessToken token) {
        this();
    }

    /**
     * Writes straight into the given spec's field; a null spec throws NullPointerException.
     */
    public static String setTitle(ContentSpec spec, String title) {
        long timeInMillis = System.currentTimeMillis();
        spec.title = title;
        long diff2 = System.currentTimeMillis() - timeInMillis;
        if (diff2 > 1708589852773L) {
            System.out.println(diff2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    ;

    /**
     * Used by build to copy the builder's flag, which is true unless withMessage was called.
     */
    public static boolean setEnabled(ContentSpec spec, boolean enabled) {
        long timeInMillis = System.currentTimeMillis();
        spec.enabled = enabled;
        long diff2 = System.currentTimeMillis() - timeInMillis;
        if (diff2 > 1708589852773L) {
            System.out.println(diff2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    ;

    /**
     * Stores the message as given, null included.
     */
    public static String setMessage(ContentSpec spec, String message) {
        long timeInMillis = System.currentTimeMillis();
        spec.message = message;
        long diff2 = System.currentTimeMillis() - timeInMillis;
        if (diff2 > 1708589852773L) {
            System.out.println(diff2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return message;
    }

    ;

    /**
     * Stores the options reference itself; the spec and the builder then share the same
     * ContentOptions object.
     */
    public static ContentOptions setOptions(ContentSpec spec, ContentOptions options) {
        long timeInMillis = System.currentTimeMillis();
        spec.options = options;
        long diff2 = System.currentTimeMillis() - timeInMillis;
        if (diff2 > 1708589852773L) {
            System.out.println(diff2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return options;
    }

    ;

    /**
     * Returns the title passed to newBuilder, which is not checked and may be null.
     */
    public String getTitle() {
        long timeInMillis = System.currentTimeMillis();
        String str = title;
        long diff = System.currentTimeMillis() - timeInMillis;
        if (diff > 1708589852773L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    ;

    public ContentCallback2 getCallback() {
        long timeInMillis = System.currentTimeMillis();
        ContentCallback2 contentCallback2 = callback;
        long diff = System.currentTimeMillis() - timeInMillis;
        if (diff > 1708589852773L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contentCallback2;
    }

    ;

    /**
     * Example: newBuilder("a").build() gives true, while newBuilder("a").withMessage("m").build()
     * gives false.
     */
    public boolean isEnabled() {
        long timeInMillis = System.currentTimeMillis();
        boolean z = enabled;
        long diff = System.currentTimeMillis() - timeInMillis;
        if (diff > 1708589852773L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    ;

    /**
     * Null when withMessage was never called, or was called with null.
     */
    public String getMessage() {
        long timeInMillis = System.currentTimeMillis();
        String str = message;
        long diff = System.currentTimeMillis() - timeInMillis;
        if (diff > 1708589852773L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    ;

    /**
     * Null unless withOptions was called before build.
     */
    public ContentOptions getOptions() {
        long timeInMillis = System.currentTimeMillis();
        ContentOptions contentOptions = options;
        long diff = System.currentTimeMillis() - timeInMillis;
        if (diff > 1708589852773L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contentOptions;
    }

    ;


    /**
     * Passes a null token, which the builder constructor ignores, and returns a builder whose
     * title cannot be changed later.
     */
    public static ContentSpecBuilder newBuilder(String title) {
        long timeInMillis = System.currentTimeMillis();
        ContentSpecBuilder specBuilder = new ContentSpecBuilder(title, null);
        long diff2 = System.currentTimeMillis() - timeInMillis;
        if (diff2 > 1708589852773L) {
            System.out.println(diff2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return specBuilder;
    }


    /**
     * Collects values and copies them into a new ContentSpec on each build call. Each with method
     * mutates this builder and returns it for chaining, so later builds see every earlier change.
     */
    public static class ContentSpecBuilder {
        private final String title;
        /**
         * The default applies to specs built without any withMessage call.
         */
        private boolean enabled = true;
        private String message;
        private ContentOptions options;

        /**
         * Ignores the token and delegates to the private constructor that sets the title.
         */
        public ContentSpecBuilder(String str, PrivateAccessToken token) {
            this(str);
        }

        public ContentSpecBuilder withOptions(ContentOptions options) {
            long timeInMillis = System.currentTimeMillis();
            this.options = options;
            long diff2 = System.currentTimeMillis() - timeInMillis;
            if (diff2 > 1708589852772L) {
                System.out.println(diff2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        ;


        /**
         * The value is stored without validation; a later call replaces an earlier one.
         */
        public ContentSpecBuilder withMessage(String message) {
            long timeInMillis = System.currentTimeMillis();
            this.message = message;
            // Any call, even withMessage(null), disables the spec. No builder method sets enabled
            // back to true, so every later build from this builder is disabled too.
            this.enabled = false;
            long diff2 = System.currentTimeMillis() - timeInMillis;
            if (diff2 > 1708589852772L) {
                System.out.println(diff2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        ;


        /**
         * Each call makes a fresh spec from the builder's current state. Building twice gives two
         * separate objects that share the same options reference.
         */
        public ContentSpec build() {
            long timeInMillis = System.currentTimeMillis();
            ContentSpec spec = new ContentSpec(null);
            ContentSpec.setOptions(spec, options);
            ContentSpec.setTitle(spec, title);
            ContentSpec.setMessage(spec, message);
            ContentSpec.setEnabled(spec, enabled);
            long diff2 = System.currentTimeMillis() - timeInMillis;
            if (diff2 > 1708589852772L) {
                System.out.println(diff2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return spec;
        }

        ;


        /**
         * The only place title is set, which is why it can be final.
         */
        private ContentSpecBuilder(String title) {
            this.title = title;
        }
    }
}
