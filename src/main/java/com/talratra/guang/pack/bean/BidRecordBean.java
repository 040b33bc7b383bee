/*
 * Carries one bid's session ids, source, bid id, eCPM, extras, request time and shown state as
 * public mutable fields.
 */
package com.talratra.guang.pack.bean;

/**
 * 一次竞价的记录（BidCache 按 bid_id 保存，序列化为 JSON）
 */
public class BidRecordBean {

    public String sessionId;
    public String sourceSessionId;
    public String sourceType;
    public String sourceId;
    public int bidId;
    public double ecpm;
    public String extras;
    public boolean isNow;
    public long requestTime;
    public boolean isShowed;

    public BidRecordBean() {
    }

    /**
     * Sets every field except isShowed, which stays false until a caller marks the record as
     * shown.
     */
    public BidRecordBean(String sessionId, String sourceSessionId, String sourceType, String sourceId, int bidId,
                         double ecpm, String extras, boolean isNow, long requestTime) {
        this.sessionId = sessionId;
        this.sourceSessionId = sourceSessionId;
        this.sourceType = sourceType;
        this.sourceId = sourceId;
        this.bidId = bidId;
        this.ecpm = ecpm;
        this.extras = extras;
        this.isNow = isNow;
        this.requestTime = requestTime;
    }
}
