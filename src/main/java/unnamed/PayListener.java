package unnamed;

import android.util.Pair;

/**
 * 微信支付结果：first 为结果码（0 成功，1 取消，2 失败，3 其他），second 为说明
 */
public interface PayListener {

    void onPayResult(Pair<Integer, String> result);
}
