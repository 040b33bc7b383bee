/*
 * Exposes a Baidu CpuAdView as the content, plus a fresh request.
 */
package unnamed;

import com.baidu.mobads.sdk.api.CpuAdView;

/**
 * 资讯页：内容视图与重新请求
 */
public interface InfoLoader {
    CpuAdView getContentView();

    void requestData();
}
