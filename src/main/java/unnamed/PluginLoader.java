package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class PluginLoader {
    private final String key;
    private boolean loaded;
    private BaseAdListener loader;
    private int minVersion = Integer.MIN_VALUE;
    private String source;

    public PluginLoader(String loaderKey) {
        this.key = loaderKey;
        this.loaded = false;
    }

    public PluginLoader setSource(String loaderSource) {
        long startTime = System.currentTimeMillis();
        this.source = loaderSource;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589852774L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public boolean isLoaded() {
        long startTime = System.currentTimeMillis();
        boolean isInitialized = this.loaded && this.loader != null && this.loader.isReady();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589852774L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isInitialized;
    }

    public void logIfEmpty(String value, String errorMessage) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(value)) {
            AppLog2.logErrorMessage(errorMessage);
            this.loaded = false;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589852774L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public PluginLoader setMinVersion(int minVer) {
        long startTime = System.currentTimeMillis();
        this.minVersion = minVer;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589852774L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public void load(Context ctx) {
        long startTime = System.currentTimeMillis();
        AdSdkConfig conf = AppContextHolder2.getSdkConfig();
        if (ctx == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589852774L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (conf == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(this.key);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog2.logErrorMessage(sb.toString());
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589852774L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AdSourceConfigCache.initialize(ctx);
            this.loader = AdSourceManager.getInstance(conf).getSource(this.key);
            if (this.loader == null) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(this.key);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog2.logErrorMessage(sb.toString());
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1708589852774L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (!(this.loader instanceof NoOpAdSource) && !(this.loader instanceof NamedAdTask)) {
                AdVersionRegistry.VersionInfo verMeta = AdVersionRegistry.getVersionInfo(this.key);
                if (verMeta != null && verMeta.getTargetCode() < this.minVersion) {
                    AppLog2.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.key + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.source);
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1708589852774L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    this.loaded = true;
                    if (this.loader.isReady()) {
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1708589852774L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        return;
                    }
                    this.loader.doLoad(ctx, conf);
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1708589852774L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(this.key);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog2.logErrorMessage(sb.toString());
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1708589852774L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }
}
