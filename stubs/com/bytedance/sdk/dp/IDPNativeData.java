// Stand-in for a Pangle content SDK news item handed to like/favour callbacks (com.bytedance.sdk.dp.IDPNativeData).
package com.bytedance.sdk.dp;

public interface IDPNativeData {
}
