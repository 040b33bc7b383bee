package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 广告加载控制器
 */
public abstract class AdLoadController extends BaseAdChain implements Observer {

    /**
     * 广告展示容器
     */
    public BaseAdChain adContainer;

    /**
     * 是否是竞价加载
     */
    public boolean bidding;

    /**
     * 加载完成后是否仍继续请求
     */
    public boolean autoReload;

    /**
     * 每个广告加载完成后的状态
     */
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();

    /**
     * 主线程Handler
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 检查链条上的Loader是否都已加载完成或已失败，最多检查25个
     */
    public boolean isChainReady() {
        long startTime = System.currentTimeMillis();
        AdLoader outRoot = head;
        int max = 25;
        while (outRoot != null && max > 0) {
            Boolean state = loaderStates.get(outRoot);
            // 每个Loader的状态要从各自存的状态map中获取
            boolean loaded = outRoot.isLoaded() && Boolean.TRUE.equals(state);
            if (!outRoot.loadFailed && !loaded) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847351L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            max--;
            outRoot = outRoot.getNextLoader();
        }
        if (max == 0 && Logger2.isLogEnabled()) {
            Logger2.logDebugWithThrowable(logTag, this.logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}), new Throwable());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847351L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 某个Loader加载完成的回调
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onLoaded(final AdLoader loader) {
        long startTime = System.currentTimeMillis();
        Logger2.logInfoWithFile(logTag, String.format(StringCipher.decrypt(new byte[]{}, new byte[]{}), logPrefix, loader.getIndex(), loader.sourceId, loader.getCodeId(),
                loader.getSource().getSourceType()), ready);
        trace.append(StringCipher.decrypt(new byte[]{}, new byte[]{}))
                .append(loader.getCodeId())
                .append(StringCipher.decrypt(new byte[]{}, new byte[]{}))
                .append(loader.getLoadInfo())
                .append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        if (verbose) {
            handleLoader(loader);
        } else {
            onLoaderFinished(loader);
        }
        // 非竞价模式，或竞价模式下允许继续请求时，继续请求
        if (!bidding || autoReload) {
            requestLoad();
        }
        markLoaded(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847351L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }

    }
    /**
     * 开始加载
     */
    public void scheduleLoad() {
        long startTime = System.currentTimeMillis();
        TaskRunner.run(this::selectAndDisplayAd, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847351L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 销毁容器
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        BaseAdChain adContainer = this.adContainer;
        if (adContainer != null) {
            adContainer.destroy();
        }
        mainHandler.removeCallbacksAndMessages(null);
        loadCompleteHandler.removeCallbacksAndMessages(null);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847351L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理被观察对象发来的事件
     *
     * @param o   the observable object
     * @param arg an argument passed to the {@code notifyObservers}
     *            method; can be {@code null}
     */
    @Override
    public void update(Observable o, Object arg) {
        long startTime = System.currentTimeMillis();
        if (!(arg instanceof AdSlot4)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847351L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdSlot4 slot = (AdSlot4) arg;
        String slotId = slot.slotId;

        if (StringCipher.decrypt(new byte[]{}, new byte[]{}).equals(slotId)) {
            Logger2.logDebug(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            if (verbose) {
                runInBackground();
            } else {
                scheduleLoad();
            }
            requestLoad();
        } else if (StringCipher.decrypt(new byte[]{}, new byte[]{}).equals(slotId)) {
            appendLogBuffer(slot.request);
            applyLoadResult(slot.request);
        } else if (StringCipher.decrypt(new byte[]{}, new byte[]{}).equals(slotId)) {
            Logger2.logDebug(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + slot.weight);
            TaskRunner.post(() -> onResultReceived(slot));
        } else if (StringCipher.decrypt(new byte[]{}, new byte[]{}).equals(slotId)) {
            Logger2.logDebug(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            if (verbose) {
                runInBackground();
            } else {
                scheduleLoad();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847351L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 链接加载器
     */
    public abstract void linkLoaders(AdLoader loader1, AdLoader loader2);
}
