/*
 * Loads pages of content for one channel through the Baidu NativeCPUManager and hands them to a
 * ContentListener. The constructor reads channel, source id, timeout and request settings from a
 * ContentRequestBuilder. If the builder is null or the source id is empty, it stops before
 * creating the manager, so load() later only logs. Each load() asks for the next page number and
 * schedules a retry on the main-thread Handler one second after the timeout. Either SDK callback,
 * result or error, first cancels every pending Handler task, so the retry runs only when no answer
 * came in time. The anonymous listener reaches the private state through the static accessors at
 * the bottom.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NativeCpuLoader {

    /**
     * Main-looper handler used only for the delayed retry; its queue is cleared wholesale by the
     * callbacks.
     */
    private Handler handler;
    /**
     * Parsed from the builder, passed to every loadAd call and sent to the listener as a string.
     */
    private int channelId;
    /**
     * Taken from builder.getRefreshType(), the same value the manager gets as its request timeout,
     * so the retry fires one second after it.
     */
    private int timeoutMillis;
    private NativeCPUManager cpuManager;
    /**
     * Page counter: load() raises it before asking for that page, and an error lowers it again so
     * the same page is asked for next time.
     */
    private int pendingLoads = 0;
    /**
     * True until the first non-empty page arrives, so the one-time event is sent once per loader.
     */
    private boolean firstLoad;

    public NativeCpuLoader(
            Context context, ContentRequestBuilder builder, ContentListener listener
    ) {
        // With no builder nothing is set up; channelId is still its default 0 in this log, and
        // cpuManager stays null.
        if (builder == null) {
            AppLog2.logDebug(
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId
            );
            return;
        }
        // Created before any early return below, so the Handler exists whenever channelId and
        // timeout are set.
        this.handler = new Handler(Looper.getMainLooper());
        this.channelId = builder.parseChannelId();
        String sourceId = builder.getSourceId();
        // Example: a refresh type of 5000 gives a retry 6000 ms after load().
        this.timeoutMillis = builder.getRefreshType();

        // An empty source id cannot create the manager, so the error is reported at once and the
        // loader stays unusable.
        if (TextUtils.isEmpty(sourceId)) {
            if (listener != null) {
                listener.onLoadedContentError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLog2.logErrorTagged(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            return;
        }
        // Only reached when a manager will be created, so the first-load event is tied to a
        // working loader.
        this.firstLoad = true;

        CpuAdListenerAdapter adListener = new CpuAdListenerAdapter() {
            // Error path: the pending retry is dropped, the message is passed on, and the page
            // counter is stepped back.
            @Override
            public void onAdError(String s, int i) {
                /* redundant start */
                long startTime = System.currentTimeMillis();
                /* redundant end */
                NativeCpuLoader.getHandler(NativeCpuLoader.this).removeCallbacksAndMessages(null);
                AppLog2.logDebug(
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + NativeCpuLoader.getChannelId(NativeCpuLoader.this)
                );
                AppLog2.logErrorTagged(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + i
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + s
                );

                if (listener != null) {
                    // Messages containing a certain text are replaced with a fixed message; any
                    // other message, even an empty one, goes to the listener unchanged.
                    if (!TextUtils.isEmpty(s) && s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        listener.onLoadedContentError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        listener.onLoadedContentError(s);
                    }
                }
                // Steps the counter back, so if the page 1 request failed, the next load() asks
                // for page 1 again instead of page 2.
                NativeCpuLoader.decrementPendingLoads(NativeCpuLoader.this);
                /* redundant start */
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1708589852789L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                /* redundant end */
            }

            // Success path: the pending retry is dropped, and a non-empty list is wrapped and
            // delivered.
            @Override
            public void onAdLoaded(
                    List<IBasicCPUData> list
            ) {
                /* redundant start */
                long startTime = System.currentTimeMillis();
                /* redundant end */
                NativeCpuLoader.getHandler(NativeCpuLoader.this).removeCallbacksAndMessages(null);
                AppLog2.logDebug(
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + NativeCpuLoader.getChannelId(NativeCpuLoader.this)
                );

                // An empty or null page is reported as an error, but the counter is not stepped
                // back, so the next load() moves on to the following page.
                if (list == null || list.isEmpty()) {
                    if (listener != null) {
                        listener.onLoadedContentError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    /* redundant start */
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1708589852789L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    /* redundant end */
                    return;
                }

                List<ContentInfo> adapterList = new ArrayList<>();
                // Each SDK item becomes its own BaiduCpuContent, in the same order, and each
                // carries the builder's content config.
                for (IBasicCPUData basicCPUData : list) {
                    BaiduCpuContent baiduCpuContent = new BaiduCpuContent(basicCPUData);
                    baiduCpuContent.setContentConfig(builder.getContentConfig());
                    adapterList.add(baiduCpuContent);
                }
                // The event is sent on the first non-empty page only; the flag is cleared right
                // after, so later pages skip it.
                if (NativeCpuLoader.isFirstLoad(NativeCpuLoader.this)) {
                    EventReporter6.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .withContent(builder.getContentConfig())
                            .send();
                    NativeCpuLoader.setFirstLoad(NativeCpuLoader.this, false);
                }
                if (listener != null) {
                    // The channel id is sent as a decimal string alongside the wrapped items.
                    listener.onLoadedContent(String.valueOf(NativeCpuLoader.getChannelId(NativeCpuLoader.this)), adapterList);
                }
                /* redundant start */
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1708589852789L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                /* redundant end */
            }

            // Leaving a landing page needs no action here.
            @Override
            public void onExitLp() {
                /* redundant start */
                long startTime = System.currentTimeMillis();
                /* redundant end */
                /* redundant start */
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1708589852789L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                /* redundant end */
            }

            // Custom landing-page events are ignored, and the data post-back listener is never
            // called.
            @Override
            public void onLpCustomEventCallBack(
                    HashMap<String, Object> map, NativeCPUManager.DataPostBackListener dataPostBackListener
            ) {
                /* redundant start */
                long startTime = System.currentTimeMillis();
                /* redundant end */
                /* redundant start */
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1708589852789L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                /* redundant end */
            }
        };
        // The manager is bound to this source id and to the listener above, so all results for
        // this loader come through those callbacks.
        this.cpuManager = new NativeCPUManager(context, sourceId, adListener);
        // Page size comes from the builder's layout type and the timeout from its refresh type,
        // matching timeoutMillis.
        this.cpuManager.setPageSize(builder.getLayoutType());
        this.cpuManager.setRequestTimeoutMillis(builder.getRefreshType());
        this.cpuManager.setRequestParameter(builder.buildAdRequest());
    }

    /**
     * Post-decrement: it returns the value before the change, e.g. with pendingLoads at 3 it
     * returns 3 and leaves 2.
     */
    public static int decrementPendingLoads(NativeCpuLoader nativeCpuLoader) {
        /* redundant start */
        long startTime = System.currentTimeMillis();
        /* redundant end */
        int previous = nativeCpuLoader.pendingLoads--;
        /* redundant start */
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589852789L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        /* redundant end */
        return previous;
    }

    /**
     * Static accessor so the anonymous listener can read the channel id.
     */
    public static int getChannelId(NativeCpuLoader nativeCpuLoader) {
        /* redundant start */
        long startTime = System.currentTimeMillis();
        /* redundant end */
        /* redundant start */
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589852789L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        /* redundant end */
        return nativeCpuLoader.channelId;
    }

    // Requests the same page again when no result arrived in time.
    private void retryLoad() {
        /* redundant start */
        long startTime = System.currentTimeMillis();
        /* redundant end */
        AppLog2.logDebug(
                StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId
        );
        // Lowering then restoring the counter leaves it unchanged, so with pendingLoads at 2 the
        // retry asks for page 2 again. No new delayed task is posted, so one load() causes at most
        // one retry.
        int i = pendingLoads - 1;
        pendingLoads = i;
        cpuManager.loadAd(pendingLoads = i + 1, channelId, true);
        /* redundant start */
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589852789L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        /* redundant end */
    }

    /**
     * Returns the value it stored, so callers can chain on it.
     */
    public static boolean setFirstLoad(NativeCpuLoader nativeCpuLoader, boolean bl) {
        /* redundant start */
        long startTime = System.currentTimeMillis();
        /* redundant end */
        nativeCpuLoader.firstLoad = bl;
        /* redundant start */
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589852789L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        /* redundant end */
        return bl;
    }

    /**
     * Read by the success callback to decide whether to send the one-time event.
     */
    public static boolean isFirstLoad(NativeCpuLoader nativeCpuLoader) {
        /* redundant start */
        long startTime = System.currentTimeMillis();
        /* redundant end */
        /* redundant start */
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589852789L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        /* redundant end */
        return nativeCpuLoader.firstLoad;
    }

    /**
     * Gives the callbacks the Handler whose queued retry they cancel.
     */
    public static Handler getHandler(NativeCpuLoader nativeCpuLoader) {
        /* redundant start */
        long startTime = System.currentTimeMillis();
        /* redundant end */
        /* redundant start */
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589852789L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        /* redundant end */
        return nativeCpuLoader.handler;
    }

    /**
     * Starts one page request; when construction stopped early, the manager is null and only a log
     * is written.
     */
    public void load() {
        /* redundant start */
        long startTime = System.currentTimeMillis();
        /* redundant end */
        if (cpuManager == null) {
            AppLog2.logDebug(
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId
            );
            /* redundant start */
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589852789L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            /* redundant end */
            return;
        }
        // Pre-increment: the first call asks for page 1, the next for page 2, unless an error
        // stepped the counter back.
        cpuManager.loadAd(++pendingLoads, channelId, true);
        // The retry runs after the request timeout plus 1000 ms, unless a callback clears the
        // Handler queue first.
        handler.postDelayed(() -> retryLoad(), timeoutMillis + 1_000);
        /* redundant start */
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589852789L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        /* redundant end */
    }
}
