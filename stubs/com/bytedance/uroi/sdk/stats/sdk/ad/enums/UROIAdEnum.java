// Stand-in for the ByteDance UROI statistics SDK's UROIAdEnum: the ad networks an ad event names.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public class UROIAdEnum {
    public enum ADN {
        bytedance_pangle, gdt, baidu, other
    }
}
