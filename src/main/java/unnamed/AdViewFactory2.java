package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Builds the view of a self-rendered ad for AdSlot2 from the request's render config: the SDK's default native
 * style in the request's container.
 */
public class AdViewFactory2 {
    private final Context context;
    private final ViewGroup container;
    private final AdSourceConfig config;

    public AdViewFactory2(Context context, ViewGroup container, AdSourceConfig config) {
        this.context = context;
        this.container = container;
        this.config = config;
    }

    public AdViewHolder create() {
        return new NativeAdViewBinder(context, container);
    }
}
