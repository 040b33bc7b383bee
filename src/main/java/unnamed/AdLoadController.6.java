package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AdLoadController extends BaseAdChain implements Observer{
    // 为true时忽略收到的价格
    public boolean adLoading;
    // 采用竞价
    public boolean bidding;
    // 为true时即使在竞价中也继续请求加载
    public boolean autoReload;
    private static final int LOAD_TIMEOUT_SECONDS = 25;
    /**
     *  记录AdLoader状态
     */
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    /**
     * 最近一次收到的价格
     */
    private double lastPrice = -1F;

    /**
     * 广告加载成功：记录日志并通知监听器
     */
    private void onLoadSucceeded() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = takeLoader();
        if (placement != null && loader != null) {
            placement.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getAdInfo().getCode());
            placement.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getAdType());
            placement.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getSourceId());
            placement.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + placement.isEnabled());
            placement.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getSourceName());
        }
        String result = "";
        if (loader != null) {
            result = loader.getSourceName();
        }
        Logger2.logInfoWithFile(TAG, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + result
                + StringCipher.decode(new byte[]{}, new byte[]{}), ready);
        //通知监听器
        if(adListener != null){
            adListener.onAdLoaded();
        }

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1708589847352L){
            System.out.println( cost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告加载失败：记录日志并通知监听器
     */
    private void onLoadFailed() {
        long startTime = System.currentTimeMillis();
        if (placement != null) {
            placement.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        Logger2.logInfoWithFile(TAG, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), ready);
        //通知监听器
        if(adListener != null){
            adListener.onAdFailed(StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1708589847352L){
            System.out.println( cost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 拼接日志
     */
    private void appendLogBuffer(AdLogEntry logBuffer) {
        long startTime = System.currentTimeMillis();

        StringBuffer record = logBuffer != null?logBuffer.getLogBuffer():null;
        if (record != null) {
            trace.append(StringCipher.decode(new byte[]{}, new byte[]{}));
            trace.append(record);
            trace.append(StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1708589847351L){
            System.out.println( cost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 接收价格
     * @param price
     */
    private void onPriceReceived(double price) {
        long startTime = System.currentTimeMillis();

        lastPrice = price;
        if (adLoading) {
            Logger2.logDebug(TAG, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + price
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1708589847351L){
                System.out.println( cost + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (bidding) {
            Logger2.logDebug(TAG, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + price
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1708589847351L){
                System.out.println( cost + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 加载链未就绪时不处理
        if (!isChainReady()) {
            Logger2.logDebug(TAG, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + price
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1708589847351L){
                System.out.println( cost + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 获取当前最优的AdLoader
        AdLoader loader = findBestLoader();
        if (loader != null) {
            // 价格满足时把该Loader放到首位并加载
            if (loader.getEcpm() >= price && price >= 0) {
                Logger2.logDebug(TAG, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + price
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                        + StringCipher.decode(new byte[]{}, new byte[]{}));
                addFirst(loader);
                // 尝试加载广告
                performLoad();
            } else {
                Logger2.logDebug(TAG, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + price
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                        + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger2.logDebug(TAG, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + price
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1708589847351L){
            System.out.println( cost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取缓存中的AdLoader，如果不存在返回空
     */
    public AdLoader getCachedLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = null;
        if (loaded && this.head != null) {
            adLoader = head.getNextLoader();
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1708589847351L){
                System.out.println( cost + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader;
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1708589847351L){
            System.out.println( cost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    /**
     * 启动广告加载，input当前准备加载的AdLoader
     */
    @Override
    public void startLoad(AdLoader statLoader) {
        long startTime = System.currentTimeMillis();

        Logger2.logInfoWithFile(TAG, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + statLoader.getIndex()
                + StringCipher.decode(new byte[]{}, new byte[]{}) + statLoader.getSourceName()
                + StringCipher.decode(new byte[]{}, new byte[]{}), ready);
        trace.append(StringCipher.decode(new byte[]{}, new byte[]{})).append(statLoader.getSourceName())
                .append(StringCipher.decode(new byte[]{}, new byte[]{}))
                .append(statLoader.getSourceId())
                .append(StringCipher.decode(new byte[]{}, new byte[]{}));
        if (verbose) {
            handleLoader(statLoader);
        } else {
            onLoaderFinished(statLoader);
        }
        // 非竞价或允许继续加载时，再次请求加载
        if (!bidding || autoReload) {
            requestLoad();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1708589847351L){
            System.out.println( cost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

}
