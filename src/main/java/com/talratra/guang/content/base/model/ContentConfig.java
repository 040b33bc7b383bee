/*
 * Serializable configuration for one content position: platform and position ids, ad unit ids that
 * fastjson maps from differently named JSON keys, a channel list and a session id. getChannelId
 * turns the first channel entry into an int with 1090 as the fallback. getSessionId creates a
 * unique id through ReportHelper on first use and keeps it until setSessionId replaces it.
 */
package com.talratra.guang.content.base.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import unnamed.ReportHelper;
import unnamed.StringDecoder;

public class ContentConfig implements Serializable {
    public String platform;
    public String adPosId;
    public String contentPosId;
    public String contentPosName;
    public String promoteId;
    public String audienceId;
    public String type;
    public String style;
    public String sourceId;
    public String stgId;
    public String prdId;
    public List<String> channelIds;

    /**
     * The JSONField name strings, not the Java field names, must match the incoming JSON keys, so
     * changing a name string breaks parsing of that value.
     */
    @JSONField(name = "baseBannerAdvertisingId")
    public String csjAdCodeBannerId;//穿山甲Banner广告位ID
    @JSONField(name = "incentiveAdvertisingId")
    public String csjAdCodeExciteId;//穿山甲激励型视频广告位ID
    @JSONField(name = "feedAdvertisingIdBeforeChapters")
    public String csjAdCodePreId;//穿山甲信息流广告位前置ID
    @JSONField(name = "feedAdvertisingIdBetweenChapters")
    public String csjAdCodeMidId;//穿山甲信息流广告位中置ID
    @JSONField(name = "homeScreenInsertAdvertisingId")
    public String csjAdCodeInsertId;//穿山甲插屏广告位ID

    /**
     * 渠道，取channelIds的第一项，缺省或无法解析时为1090
     */
    public int getChannelId() {
        long startTime = System.currentTimeMillis();
        // Only the first entry counts: ["2001", "x"] gives 2001, while [""] or a null first entry
        // gives 1090, and a null or empty list also gives 1090.
        if (channelIds != null && !channelIds.isEmpty()) {
            String mChannelId = channelIds.get(0);
            if (TextUtils.isEmpty(mChannelId)) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1708589852760L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1090;
            } else {
                int CHANNEL_ID;
                try {
                    // Any parse failure falls back to 1090, for example "abc" or " 12" with a
                    // leading space, while a signed value such as "-5" parses and is returned as
                    // -5.
                    CHANNEL_ID = Integer.parseInt(mChannelId);
                } catch (Exception e) {
                    CHANNEL_ID = 1090;
                }
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1708589852760L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return CHANNEL_ID;
            }
        } else {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589852760L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1090;
        }
    }

    /**
     * sessionId，为空时生成
     */
    private String mSessionId;

    public String getSessionId() {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty treats null and "" alike, so an id is created on the first call and
        // reused afterwards; mSessionId is not transient, so it is kept through serialization.
        if (TextUtils.isEmpty(mSessionId)) {
            mSessionId = ReportHelper.createUniqueId();
        }
        String sessionId = mSessionId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589852760L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        long startTime = System.currentTimeMillis();
        // Passing null or "" makes the next getSessionId generate a fresh id.
        mSessionId = sessionId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589852760L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
