/*
 * Wraps one ad slot bound to a container ViewGroup. The constructor builds an AdSlotManager for
 * the container's Activity and registers callbacks that load the ad, capture the rendered view and
 * report closing. Those callbacks reach the holder's private state through the static accessors
 * getAdManager, getListener and setAdView. Callers set a listener with setListener, call retryLoad
 * to show the captured view or restart loading, and call release to destroy the manager and drop
 * every reference.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.content.baidu.ContentBaiduInfoItemXmView;

public final class BaiduAdHolder {

    private static final int MAX_RETRY_COUNT = 5;
    /**
     * Null when the container's context yields no Activity, and after release; release and
     * retryLoad check for that.
     */
    private AdSlotManager adManager;
    private ContentBaiduInfoItemXmView.ContentAdListener listener;
    /**
     * Last child of the container, captured in onAdReady. It is null until then and after release,
     * and while it is null retryLoad restarts instead of showing.
     */
    private View adView;
    /**
     * Counts retryLoad attempts and is never reset, so the limit covers the holder's whole life.
     */
    private int retryCount = 0;

    // Constructor
    public BaiduAdHolder(ViewGroup viewGroup, TextHolder2 textHolder2) {
        // The store only carries the container here; onAdReady reads it back through the manager's
        // getAdConfigHolder to find the rendered view.
        ViewStateStore viewStateStore = new ViewStateStore();
        viewStateStore.setContainer(viewGroup);
        Activity activityByContext = ActivityUtils.getActivityByContext(viewGroup.getContext());
        if (activityByContext == null) {
            // Without an Activity no manager or callbacks are created, and retryLoad and release
            // then skip the manager through their null checks.
            return;
        }
        // The same TextHolder2 whose value is wrapped here is passed back to the listener when the
        // ad closes.
        this.adManager = new AdSlotManager(activityByContext, new ValueHolder(textHolder2.getValue()), viewStateStore);
        this.adManager.attachListener(new EmptyAdListener() {
            @Override
            public void onAdReady() {
                long currentTimeMillis = System.currentTimeMillis();
                if (getAdManager(BaiduAdHolder.this) == null) {
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1708589847785L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                ViewStateStore adConfigHolder = getAdManager(BaiduAdHolder.this).getAdConfigHolder();
                ViewGroup container = adConfigHolder == null ? null : adConfigHolder.getContainer();
                if (container != null) {
                    // Takes the newest child as the ad view. With an empty container,
                    // getChildAt(-1) returns null, so adView stays null and retryLoad keeps
                    // restarting.
                    setAdView(BaiduAdHolder.this, container.getChildAt(container.getChildCount() - 1));
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1708589847785L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                // Once the manager reports loaded, the Activity captured in the constructor is
                // handed to loadWithActivity.
                getAdManager(BaiduAdHolder.this).loadWithActivity(activityByContext);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1708589847785L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                if (getListener(BaiduAdHolder.this) != null) {
                    // Passes the original TextHolder2 so the listener knows which item to remove;
                    // nothing is reported when no listener is set.
                    getListener(BaiduAdHolder.this).onRemove(textHolder2);
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1708589847785L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Set ad view
     */
    public static View setAdView(BaiduAdHolder baiduAdHolder, View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Static, taking the holder as an argument, so the anonymous listener can store the view;
        // it returns the view it was given.
        baiduAdHolder.adView = view;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847785L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Get ad listener
     */
    public static ContentBaiduInfoItemXmView.ContentAdListener getListener(BaiduAdHolder baiduAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        ContentBaiduInfoItemXmView.ContentAdListener contentAdListener = baiduAdHolder.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847785L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contentAdListener;
    }

    /**
     * Get ad manager
     */
    public static AdSlotManager getAdManager(BaiduAdHolder baiduAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlotManager adSlotManager = baiduAdHolder.adManager;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847785L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlotManager;
    }

    /**
     * Destroys the manager before dropping it, then clears the view and listener. A second call
     * skips destroy because the manager is already null.
     */
    public void release() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.adManager != null) {
            this.adManager.destroy();
            this.adManager = null;
        }
        this.adView = null;
        this.listener = null;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847785L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Set listener
     */
    public void setListener(ContentBaiduInfoItemXmView.ContentAdListener contentAdListener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.listener = contentAdListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847785L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Get ad view
     */
    public View getAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = this.adView;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847785L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Shows the captured view if there is one; otherwise it restarts the manager while retryCount
     * is at most MAX_RETRY_COUNT. The count is checked before the increment, so passes with counts
     * 0 through 5 each try once, six attempts in all, and the seventh call returns at once.
     */
    public void retryLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.adView == null) {
            if (this.retryCount > MAX_RETRY_COUNT) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1708589847785L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
            this.retryCount++;
            if (this.adManager != null) {
                this.adManager.restart();
            }
        } else {
            ViewUtils2.show(this.adView);
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847785L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
