package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * The CSJ loader of ad type 27 (AdLoaderFactory): no ad form of the CSJ adapters in the build (AdBase and its
 * subclasses) stands for this type, so a request of it ends as a failed load and the chain moves on to the next loader.
 */
public class AdType27Loader extends AdBase {
    public AdType27Loader(Context context, BaseAdListener params, PositionConfigBean.PositionConfigItem config, AdListener2 listener, ViewStateStore container, String name) {
        super(context, params, config, listener, container, name);
    }

    @Override
    public String getBidToken() {
        return null;
    }

    @Override
    public void onFinish() {
        this.onLoadFailed();
    }
}
