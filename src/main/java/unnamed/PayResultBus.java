/*
 * Process-wide singleton holding the one listener awaiting a WeChat Pay result.
 */
package unnamed;

/**
 * 保存等待微信支付结果的监听
 */
public class PayResultBus {

    private static final PayResultBus INSTANCE = new PayResultBus();

    /**
     * Null until set; each set replaces the previous listener, with no locking.
     */
    private PayListener payListener;

    public static PayResultBus getInstance() {
        return INSTANCE;
    }

    public PayListener getPayListener() {
        return payListener;
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }
}
