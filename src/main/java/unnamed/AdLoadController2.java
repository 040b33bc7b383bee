/*
 * Adapts an AdLoadController session to the AdConfig6 callbacks, reading and writing its flags
 * directly and keeping no state of its own. Each callback that dispatches work picks its path by
 * session.verbose: runInBackground when set, scheduleLoad otherwise. getTimeoutTask hands out
 * loadAd as a Runnable, which marks the session as bidding and recomputes loaded from the
 * available loaders. reset and stop instead clear loaded before dispatching, and stop first clears
 * the session's loaders. canLoad and finish are checks that may themselves trigger a reset or a
 * background run, and every method prints its elapsed milliseconds when they exceed a fixed
 * threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载控制器
 * <p>负责广告加载流程控制，基于 {@link AdLoadController} 实现加载开关逻辑和任务调度</p>
 *
 * @see AdLoadController
 */
public class AdLoadController2 implements AdConfig6 {

    /**
     * 主控制器实例
     */
    private final AdLoadController session;

    /**
     * 构造函数
     *
     * @param session 主 {@link AdLoadController} 实例
     */
    public AdLoadController2(AdLoadController session) {
        // The session is shared by reference, so every flag this class changes is visible to
        // anything else holding the same session.
        this.session = session;
    }

    /**
     * 加载广告
     * <p>执行核心加载逻辑，更新加载状态</p>
     */
    private void loadAd() {
        long __starttime = System.currentTimeMillis();
        // bidding is set before the loaded check and is never cleared anywhere in this class.
        session.bidding = true;
        Logger2.logInfoWithFile(session.logTag, session.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + session.placementId, session.ready);
        // 检查并设置加载状态
        if (session.verbose) {
            // In verbose mode loaded only records whether a best loader was found; the loader
            // itself is discarded.
            AdLoader inst = session.findBestLoader();
            session.loaded = inst != null;
            session.runInBackground();
        } else {
            // Otherwise availability comes from hasAvailableLoader2, and the load is queued
            // through scheduleLoad rather than run in the background.
            session.loaded = session.hasAvailableLoader2();
            session.scheduleLoad();
        }
        long __endtime = System.currentTimeMillis();
        if (__endtime - __starttime > 1708589847382L) {
            System.out.println((__endtime - __starttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return;
    }

    // ==================== AdConfig6 接口实现 ====================

    /**
     * 检查是否可以完成加载流程
     * <p>检查广告容器状态和可用广告</p>
     *
     * @return 如果可以完成加载返回 true，否则返回 false
     */
    @Override
    public boolean canLoad() {
        long __starttime = System.currentTimeMillis();
        try {
            // Without a container, allowFallback and autoReload are both forced to true, and
            // nothing in this class sets them back.
            if (session.adContainer != null) {
                session.adContainer.refresh();
            } else {
                session.allowFallback = true;
                session.autoReload = true;
            }

            // An empty session is not just rejected: reset() clears loaded and dispatches a new
            // load before false is returned, and the finally block still times either return.
            if (session.isEmpty()) {
                reset();
                return false;
            }

            return true;
        } finally {
            long __endtime = System.currentTimeMillis();
            if (__endtime - __starttime > 1708589847382L) {
                System.out.println((__endtime - __starttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }
    }

    /**
     * 执行加载流程
     * <p>检查加载状态并更新</p>
     */
    @Override
    public void finish() {
        long __starttime = System.currentTimeMillis();
        try {
            // isExhausted acts as a latch: the first call that finds the chain not ready sets it,
            // logs, and runs in the background, and later calls do nothing while it stays true.
            if (!session.isExhausted && !session.isChainReady()) {
                session.isExhausted = true;
                Logger2.logDebug(session.logTag, session.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                session.runInBackground();
            }
        } finally {
            long __endtime = System.currentTimeMillis();
            if (__endtime - __starttime > 1708589847382L) {
                System.out.println((__endtime - __starttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }
    }

    /**
     * 创建加载任务
     * <p>返回一个 {@link Runnable} 接口，可由调度器执行</p>
     *
     * @return 加载任务 Runnable
     */
    @Override
    public Runnable getTimeoutTask() {
        long __starttime = System.currentTimeMillis();
        try {
            // Returns a method reference bound to this instance, so nothing loads until the caller
            // runs it, and each call yields a new Runnable.
            return this::loadAd;
        } finally {
            long __endtime = System.currentTimeMillis();
            if (__endtime - __starttime > 1708589847382L) {
                System.out.println((__endtime - __starttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }
    }

    /**
     * 取消挂起的广告加载
     * <p>清理缓存后刷新加载状态</p>
     */
    @Override
    public void stop() {
        long __starttime = System.currentTimeMillis();
        // Loaders are cleared before reset, so the reload that reset dispatches starts from the
        // cleared state.
        session.clearLoaders(true);
        reset();
        long __endtime = System.currentTimeMillis();
        if (__endtime - __starttime > 1708589847382L) {
            System.out.println((__endtime - __starttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return;
    }

    /**
     * 刷新广告加载
     * <p>重置加载状态，触发重新加载</p>
     */
    @Override
    public void reset() {
        long __starttime = System.currentTimeMillis();
        // Unlike loadAd, loaded is forced to false instead of being recomputed, and bidding is
        // left untouched.
        session.loaded = false;
        if (session.verbose) {
            session.runInBackground();
        } else {
            session.scheduleLoad();
        }
        long __endtime = System.currentTimeMillis();
        if (__endtime - __starttime > 1708589847382L) {
            System.out.println((__endtime - __starttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return;
    }

    /**
     * 广告就绪回调
     * <p>空实现</p>
     */
    @Override
    public void startLoad() {
        // No work is done here, only the timing scaffold runs.
        long __starttime = System.currentTimeMillis();

        long __endtime = System.currentTimeMillis();
        if (__endtime - __starttime > 1708589847382L) {
            System.out.println((__endtime - __starttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return;
    }
}
