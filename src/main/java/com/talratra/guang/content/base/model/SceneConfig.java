/*
 * Serializable holder for the scene, place, ad and insert-ad ids of one scene and its platform
 * name, exposed both as public fields and through getters that return each field unchanged. The
 * getters apply no defaults, so a field left null is returned as null, unlike
 * ContentConfig.getChannelId, which falls back to 1090.
 */
package com.talratra.guang.content.base.model;

import java.io.Serializable;

import unnamed.StringDecoder;

public class SceneConfig implements Serializable {
    /**
     * Fields are public, so callers may write them directly, and the getters read the current
     * value at call time.
     */
    public String id;
    public String sceneId;
    public String placeId;
    public String adId;
    public String adInsertId;
    public String platformName;

    public String getId() {
        // The elapsed-time check in each getter prints only above the fixed threshold and does not
        // alter the returned value.
        long startTime = System.currentTimeMillis();
        String id = this.id;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589852761L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    public String getSceneId() {
        long startTime = System.currentTimeMillis();
        String sceneId = this.sceneId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589852761L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneId;
    }

    public String getPlaceId() {
        long startTime = System.currentTimeMillis();
        String placeId = this.placeId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589852761L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placeId;
    }

    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String adId = this.adId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589852761L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    public String getAdInsertId() {
        long startTime = System.currentTimeMillis();
        String adInsertId = this.adInsertId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589852761L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInsertId;
    }

    /**
     * platformName is plain text here, and nothing in this class checks it against the
     * ContentPlatform constants.
     */
    public String getPlatformName() {
        long startTime = System.currentTimeMillis();
        String platformName = this.platformName;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589852761L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return platformName;
    }
}
