/*
 * Forwards response and result callbacks to a replaceable inner ApiCallback, so callers can
 * register this one object and change the receiver later through setDelegate. onResp and onResult
 * pass their argument straight through when a delegate is set and otherwise drop it. onUserInfo
 * never reaches the delegate. Only the reference is stored, with no locking, so a swap made on
 * another thread may not be seen at once.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;

/**
 * 微信SDK ReqResp统一接口代理
 */
public class DelegatingResponseListener implements ApiCallback {
    /**
     * Null until setDelegate is called, and null again if null is passed, which turns forwarding
     * into a no-op.
     */
    private ApiCallback delegate;

    public void setDelegate(ApiCallback l) {
        long start = System.currentTimeMillis();
        delegate = l;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847804L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does not forward to the delegate, so user info arriving here goes nowhere.
     */
    @Override
    public void onUserInfo(UserInfo userInfo) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847804L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        long start = System.currentTimeMillis();
        // Checked on every call so callbacks that arrive before a delegate is set are ignored
        // rather than throwing.
        if (delegate != null) {
            delegate.onResp(baseResp);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847804L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResult(ClientSession clientSession) {
        long start = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onResult(clientSession);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847804L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
