package unnamed;

import android.app.Application;

/** The push channel's set-up: the business module builds it with the application and its tag, then starts it. */
public class PushInitializer {
    private static Builder config;
    private static boolean started;

    public static void start() {
        if (config == null || started) {
            return;
        }
        started = true;
    }

    public static class Builder {
        private final Application application;
        private String tag;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder build() {
            config = this;
            return this;
        }
    }
}
