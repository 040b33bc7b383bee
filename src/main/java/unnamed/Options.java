/*
 * Holds an enabled flag and an ApiRequest listener and is created only through Options.builder().
 * Builder collects both values with chainable setters, and build() copies them into a new Options
 * through private setters. Each build therefore returns a separate instance that later Builder
 * changes do not affect. Every method carries the same try/finally timing check, which prints the
 * elapsed milliseconds with a decoded suffix when they exceed a fixed threshold.
 */
package unnamed;

public final class Options {

    /**
     * False unless the builder's setEnabled was called with true.
     */
    private boolean enabled;
    /**
     * Can be null; neither the builder nor build() checks it.
     */
    private ApiRequest listener;

    public boolean isEnabled() {
        final long startTime = System.currentTimeMillis();
        try {
            return enabled;
        } finally {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589852756L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public ApiRequest getListener() {
        final long startTime = System.currentTimeMillis();
        try {
            return listener;
        } finally {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589852756L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The only way to obtain a Builder, since its constructor is private.
     */
    public static Builder builder() {
        final long startTime = System.currentTimeMillis();
        try {
            return new Builder();
        } finally {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589852756L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static final class Builder {

        private boolean enabled;
        private ApiRequest listener;

        /**
         * Returns this so calls can be chained, e.g.
         * builder().setEnabled(true).setListener(l).build().
         */
        public Builder setEnabled(boolean enabled) {
            final long startTime = System.currentTimeMillis();
            try {
                this.enabled = enabled;
                return this;
            } finally {
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589852756L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        public Builder setListener(ApiRequest listener) {
            final long startTime = System.currentTimeMillis();
            try {
                this.listener = listener;
                return this;
            } finally {
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589852756L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        public Options build() {
            final long startTime = System.currentTimeMillis();
            try {
                // Copies the builder's current values, so calling build() twice gives two distinct
                // Options holding the same values.
                Options options = new Options();
                options.setListener(listener);
                options.setEnabled(enabled);
                return options;
            } finally {
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589852756L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        /**
         * Private so that Builder instances come only from Options.builder().
         */
        private Builder() {
        }
    }

    /**
     * Private, so only code inside Options, such as Builder.build(), can change a built instance.
     */
    private void setEnabled(boolean enabled) {
        final long startTime = System.currentTimeMillis();
        try {
            this.enabled = enabled;
        } finally {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589852756L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void setListener(ApiRequest listener) {
        final long startTime = System.currentTimeMillis();
        try {
            this.listener = listener;
        } finally {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589852756L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Private so that instances come only from Builder.build().
     */
    private Options() {
    }
}
