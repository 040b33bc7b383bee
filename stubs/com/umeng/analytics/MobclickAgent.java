// Stand-in for the Umeng analytics SDK MobclickAgent (not served): accepts the page mode and sends nothing.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
