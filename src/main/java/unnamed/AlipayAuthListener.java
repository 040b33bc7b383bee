package unnamed;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

/** The answer of an Alipay authorization. */
public interface AlipayAuthListener {
    void onSuccess(AlipayAuthBean bean);

    void onCancel();

    void onError(String errorInfo);
}
