/*
 * Declares a static handler that takes a callback and a WeChat SDK BaseResp; its body only
 * measures its own elapsed time and reads neither argument.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信响应处理类
 * 用于处理微信 SDK 的响应数据
 * 提供静态方法处理微信回调的BaseResp对象
 */
// 微信响应处理工具类
public final class WxResponseHandler {

    // 处理微信响应数据的方法
    public static void handleResponse(ApiCallback callback, BaseResp baseResp) {
        long l1 = System.currentTimeMillis();
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1708589847938L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
