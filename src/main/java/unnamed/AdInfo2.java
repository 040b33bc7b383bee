/*
 * A plain mutable bean. Each field has a getter and a setter that store and return it unchanged,
 * with no checks, so an unset field stays null, 0 or false.
 */
package unnamed;

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;

/**
 * What an ad holder has loaded: the ad's id, its source, price (ecpm), priority, bidding, url and kind; and the slot,
 * ad type and source ids the config sync (AppConfigSyncManager) reports with the price.
 */
public class AdInfo2 {
    private String adId;
    private String adSourceName;
    /**
     * Defaults to 0.0, so an unset price reads the same as a price of zero.
     */
    private double ecpm;
    /**
     * Defaults to 0 until setPriority is called.
     */
    private int priority;
    /**
     * Read through getBidding rather than an is-prefixed getter; defaults to false.
     */
    private boolean bidding;
    private String adUrl;
    /**
     * An enum from the component provider, null until set.
     */
    private AInfoAdSourceType sourceType;
    /**
     * Slot, ad type and source id are plain strings, null until set.
     */
    private String slotId;
    private String adType;
    private String sourceId;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdSourceName() {
        return adSourceName;
    }

    public void setAdSourceName(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean getBidding() {
        return bidding;
    }

    public void setBidding(boolean bidding) {
        this.bidding = bidding;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public AInfoAdSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(AInfoAdSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
