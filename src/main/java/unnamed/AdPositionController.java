package unnamed;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdPositionController {
    // State bits checked through hasFlag
    private static final int FLAG_EXTENDED = 256;
     private static final int MAX_RETRY_COUNT = 8;
    private static final int FLAG_PRIMARY = 1;
    private static final int FLAG_SECONDARY = 4;
    private static final int FLAG_EXPOSED = 2;
    private static final int FLAG_EXPIRED = 32;
    private AdPosConfig adStats;
    private AdContainer3 loadListener;
    private CompositeAdListener adListener;
    public String positionKey;
     private final String remoteKey;
    private String logTag;
    private Context context;
     private final Handler mainHandler;
    private final AdCacheManager adManager;
    private final String positionKey2;
    private int priority;
    private long lastRefreshTime;
     private final AtomicBoolean loadingFlag;

    public volatile boolean destroyed;

    private List<AdListener> observers = new CopyOnWriteArrayList<>();
    private String adPosName2;

    public AdPositionController(Context context, @NonNull AdPosConfig dh1, AdContainer3 q) {
        this(context, dh1, q, null);
    }

    public AdPositionController(Context context, @NonNull AdPosConfig dh1, AdContainer3 q, AdListener e) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        if (AdSdkHolder.getConfigManager().containsId(dh1.getPositionKey())) {
            this.remoteKey = dh1.getPositionKey();
            this.positionKey2 = AdSdkHolder.getConfigManager().getProductPosition(remoteKey);

        } else {
            this.remoteKey = null;
            this.positionKey2 = dh1.getPositionKey();
        }
        this.loadListener = q;
        this.attachListener(e);
        this.adStats = dh1;
        this.logTag = StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionKey2;
        this.loadingFlag = new AtomicBoolean(false);
        this.adManager = new AdCacheManager(positionKey2);
        this.destroyed = false;
    }
    public static final class StatsReporter {
        private final AdPositionController controller;

        public StatsReporter(AdPositionController controllerArg) {
            this.controller = controllerArg;
        }

        public void updatePrice(double d1, String s, String s1) {
            long currentTimeMillis = System.currentTimeMillis();
            RecordData l = controller.createTracker(s1).getOwner();
            if (l != null) {
                l.setWeight(d1);
                l.setWidth(d1);
                l.setLocation(s);
                l.setBodyText(s);
            }
            long l1 = System.currentTimeMillis() - currentTimeMillis;
            if (l1 > 1708589847433L) {
                System.out.println(l1
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void addObserver(AdConfigBean.AdSourceInfo sourceInfo) {
            long currentTimeMillis = System.currentTimeMillis();
            getAdManager(controller).addSourceInfo(sourceInfo);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1708589847433L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void clearObservers() {
            long currentTimeMillis = System.currentTimeMillis();
            getAdManager(controller).setStatusFailed();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1708589847433L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void notifyObservers() {
            long currentTimeMillis = System.currentTimeMillis();
            getAdManager(controller).setStatusReady();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1708589847433L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public boolean isActive() {
            long currentTimeMillis = System.currentTimeMillis();
            boolean active = checkActive(controller);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1708589847433L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return active;
        }
    }

    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean ready = hasFlag(FLAG_EXPOSED);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847435L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    public boolean isExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean expired = hasFlag(FLAG_EXPIRED);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847435L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    public String getRetryCount() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = String.valueOf(priority);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847435L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public String getPageName() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = positionKey;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847435L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    private StringBuilder logBuffer;

    public String appendLog(String s) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppContextHolder2.isEnabled()) {
            String s1 = StringDecoder.decode(new byte[]{}, new byte[]{});
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1708589847435L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s1;
        }
        if (logBuffer == null) {
            logBuffer = new StringBuilder("");
        }
        logBuffer.append(s);
        logBuffer.append("\n");
        String s1 = logBuffer.toString();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847435L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s1;
    }

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public
    static class FailureHandler implements AdLoaderListener {
        private final AdPositionController owner;

        public FailureHandler(AdPositionController owner1, String adPosition1) {
            this.adPosition = adPosition1;
            this.owner = owner1;
        }

        private void handleLoadError() {
            long currentTimeMillis = System.currentTimeMillis();
            if (owner.isFlag4Set()) {
                Logger2.logInfo(getRequestId(owner), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                owner.loadAd(adPosition);
            }
            if (getListener(owner) != null) {
                getListener(owner).onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + getPosKey(owner) + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + getPositionCode(owner) + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1708589847433L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void handleFailure(String s) {
            long currentTimeMillis = System.currentTimeMillis();
            owner.appendLog(s);
            if (getListener(owner) != null) {
                getListener(owner).onAdFailed(s);
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1708589847433L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void handleConfigFailure(PositionConfigBean bean) {
            long currentTimeMillis = System.currentTimeMillis();
            owner.appendLog(bean.getAdPosName());
            if (getListener(owner) != null) {
                getListener(owner).onAdFailed(bean.getAdPosName() + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1708589847433L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private final String adPosition;
    }
}
