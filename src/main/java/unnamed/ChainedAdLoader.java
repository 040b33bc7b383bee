/*
 * Base ad loader that joins a chain of loaders and turns prices into whole cents for reporting.
 * initRequest fixes the request's bid as this loader's eCPM and reports load success at once.
 * Linking to another loader takes one of two paths: attachUpstream makes this the downstream side,
 * derives ownPriceCents with computeMinPrice and calls onUpstreamLoaded, while attachDownstream
 * makes it the upstream side, derives lowerPriceCents with toCents from the other loader's eCPM
 * and calls onDownstreamLoaded. While the loader is idle both paths stop after the superclass
 * call, and loadAd, the default startBidding and logAndFinish all end in the subclass's onFinish.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class ChainedAdLoader extends AdLoader {
    /**
     * Set by initRequest together with bidPrice, adUnitTag and tagName; none of them is cleared
     * here.
     */
    public String requestId;
    public Double bidPrice;
    public String adUnitTag;
    public String tagName;
    /**
     * True after attachUpstream and false after attachDownstream, so it records which side of the
     * chain was linked most recently.
     */
    @Deprecated
    public boolean isDownstream;
    public AdLoader upstreamLoader;
    public AdLoader downstreamLoader;
    public AdLoader pendingLoader;
    /**
     * Price in cents from computeMinPrice, written only when attachUpstream runs on a loader that
     * is not idle.
     */
    public int ownPriceCents;
    /**
     * Price in cents from toCents applied to the downstream loader's eCPM, written only by
     * attachDownstream on a loader that is not idle.
     */
    public int lowerPriceCents;

    public ChainedAdLoader(Context context, BaseAdListener baseAdListener, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adTrace, ViewStateStore viewStateStore, String positionId) {
        super(context, baseAdListener, positionConfigItem, adTrace, viewStateStore, positionId);
    }

    /**
     * 根据上游报价与价格下限计算自身出价（单位：分），并随机压低 1~5 分，最小为 0
     *
     * @return 自身出价（分）
     */
    public int computeMinPrice() {
        long currentTimeMillis = System.currentTimeMillis();
        int result;
        BigDecimal priceFloor = AdConfigManager.getInstance().getPriceFloor();
        // Math.random is in [0, 1), so this gives a whole number from 1 to 5, the cents shaved off
        // the own eCPM.
        double random = Math.floor(Math.random() * 5.0 + 1.0);
        // With no upstream loader the own eCPM stands in, so the second term becomes own eCPM plus
        // the floor.
        double upstreamPrice = (upstreamLoader != null) ? upstreamLoader.getEcpm() : getEcpm();

        // Example: own eCPM 10.00 and a draw of 3 give 9.97; upstream 9.50 plus floor 0.30 gives
        // 9.80; the smaller, 9.80, becomes 980 cents.
        BigDecimal minPrice = BigDecimal.valueOf(Math.min(getEcpm() - random * 0.01, upstreamPrice + priceFloor.doubleValue()));
        // intValue drops any fraction of a cent instead of rounding it.
        int min = minPrice.multiply(BigDecimal.valueOf(100)).intValue();
        // A negative result, from a low eCPM or a negative floor, is raised to 0.
        int floor = Math.max(0, min);
        result = floor;


        long delayTime = System.currentTimeMillis() - currentTimeMillis;
        if (delayTime > 1708589847350L) {
            System.out.println(delayTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Always returns true; no state is checked before the loader may start.
     */
    @Override
    public boolean canStart() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = true;

        long delayTime = System.currentTimeMillis() - currentTimeMillis;
        if (delayTime > 1708589847349L) {
            System.out.println(delayTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Always returns true, whatever the loader's state.
     */
    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = true;

        long delayTime = System.currentTimeMillis() - currentTimeMillis;
        if (delayTime > 1708589847349L) {
            System.out.println(delayTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public abstract void onUpstreamLoaded();

    public abstract void onDownstreamLoaded();

    @Override
    public void attachUpstream(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass call runs even when the loader is idle; only the steps below depend on
        // isIdle.
        super.attachUpstream(adLoader);
        if (!isIdle()) {
            isDownstream = true;
            // Flag 4 marks the downstream side and flag 8 the upstream side; attachDownstream sets
            // them the other way round, so at most one is left set by these two methods.
            addFlag(4);
            removeFlag(8);
            // Must be assigned before computeMinPrice, which prices against upstreamLoader's eCPM
            // and falls back to the own eCPM when it is null.
            upstreamLoader = adLoader;
            ownPriceCents = computeMinPrice();
            Logger2.logDebug(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}) + getSourceType()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + ownPriceCents
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            onUpstreamLoaded();
            Logger2.logDebug(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}) + getSourceType()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + level
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + ownPriceCents);
            // adUnitTag is set only by initRequest, so no report is sent unless a request with a
            // non-empty slot ID came first.
            if (!TextUtils.isEmpty(adUnitTag)) {
                EventReporter2.sendStatusReport(getRecordData(), ownPriceCents);
            }
        }

        long delayTime = System.currentTimeMillis() - currentTimeMillis;
        if (delayTime > 1708589847349L) {
            System.out.println(delayTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void attachDownstream(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.attachDownstream(adLoader);
        if (!isIdle()) {
            isDownstream = false;
            addFlag(8);
            removeFlag(4);
            downstreamLoader = adLoader;
            // downstreamLoader is assigned just above and read here, so a null adLoader on a
            // loader that is not idle fails at getEcpm.
            lowerPriceCents = toCents(downstreamLoader.getEcpm());
            Logger2.logDebug(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}) + downstreamLoader.getEcpm()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + lowerPriceCents
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            Logger2.logDebug(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}) + getSourceType()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + lowerPriceCents
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            onDownstreamLoaded();
            Logger2.logDebug(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}) + getSourceType()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + level
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + lowerPriceCents);
            // When the config manager does not report a block, this loader is failed right after
            // linking to the downstream one.
            if (!AdConfigManager.getInstance().isBlocked()) {
                onLoadFail(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }

            // tagName comes from the groupName given to initRequest.
            if (!TextUtils.isEmpty(tagName)) {
                EventReporter2.sendStatusReport(getRecordData(), lowerPriceCents);
            }
        }


        long delayTime = System.currentTimeMillis() - currentTimeMillis;
        if (delayTime > 1708589847349L) {
            System.out.println(delayTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    // 价格加上阈值后取整，再换算为分
    public int toCents(double price) {
        long currentTimeMillis = System.currentTimeMillis();
        BigDecimal ecpmThreshold = AdConfigManager.getInstance().getEcpmThreshold();
        // The threshold is added before rounding down to whole units, so the result is a multiple
        // of 100; e.g. price 12.7 plus threshold 0.5 gives 13.2, cut to 13, giving 1300.
        int result = BigDecimal.valueOf(price).add(ecpmThreshold).setScale(0, RoundingMode.DOWN).multiply(BigDecimal.valueOf(100)).intValue();

        long delayTime = System.currentTimeMillis() - currentTimeMillis;
        if (delayTime > 1708589847350L) {
            System.out.println(delayTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Treats the given bid as an immediate successful load: the bid becomes the eCPM, hasPrice is
     * set and onLoadSuccess is called with no network request.
     */
    public void initRequest(String requestId, Double bidPrice, String slotId, String groupName) {
        long currentTimeMillis = System.currentTimeMillis();
        this.requestId = requestId;
        this.bidPrice = bidPrice;
        this.adUnitTag = slotId;
        this.tagName = groupName;
        setEcpm(bidPrice);
        hasPrice = true;
        // Uptime is used instead of wall-clock time, so clock changes on the device do not shift
        // the recorded load time.
        getRecordData().setLastLoadMillis(SystemClock.uptimeMillis());
        Logger2.logDebug(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}) + getSourceType()
                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + level
                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + bidPrice);
        onLoadSuccess();

        long delayTime = System.currentTimeMillis() - currentTimeMillis;
        if (delayTime > 1708589847349L) {
            System.out.println(delayTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public void logAndFinish() {
        long currentTimeMillis = System.currentTimeMillis();
        Logger2.logDebug(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}) + getSourceType()
                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + level
                + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // The finished flag is set before onFinish so the subclass already sees this loader as
        // finished.
        setFinished(true);
        onFinish();

        long delayTime = System.currentTimeMillis() - currentTimeMillis;
        if (delayTime > 1708589847349L) {
            System.out.println(delayTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public abstract void onFinish();

    // ---- 服务端竞价 ----

    /** 加载：参与竞价的先竞价（startBidding），否则直接向平台请求（onFinish） */
    @Override
    protected void loadAd() {
        // The default startBidding calls onFinish too, so unless a subclass overrides it both
        // branches reach onFinish.
        if (canBid()) {
            startBidding();
        } else {
            onFinish();
        }
    }

    /** 本加载器参与服务端竞价 */
    public boolean canBid() {
        return isBidding();
    }

    /** 开始竞价，出价的平台加载器给出；默认直接向平台请求 */
    public void startBidding() {
        onFinish();
    }

    /** 激励回调透传给平台的用户 ID */
    public String getUserId() {
        return ConfigManager.getInstance().getUserId();
    }

    /** 激励回调透传给平台的扩展数据：本加载器的广告位 */
    public String getMediaExtra() {
        return positionId;
    }

    /** 广告源配置的声音设置：0 不设，1 静音，其余有声 */
    public int getMuted() {
        // Without a position config the result is 0, the same as a config with no sound setting.
        return positionConfigItem != null ? positionConfigItem.getMuted() : 0;
    }
}
