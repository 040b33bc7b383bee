package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * ViewStateStore 所存的视图回调
 */
public interface ViewCallback {
    /** 为一条广告数据造出展示它的视图（AdSlot2 按请求的渲染配置造） */
    AdViewHolder createView(int sourceType, Context context, ViewGroup container, AdData2<?> ad);
}
