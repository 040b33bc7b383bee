/*
 * Small UI helpers: a name suffix rule and a resource drawable loader that sets intrinsic bounds.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class UiUtils {



    public static String appendSuffixIfNeeded(String name) {
        // The suffix is added only when name contains the first decoded marker and neither of the
        // other two; a null name throws.
        if (name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !name.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            name = name + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return name;
    }



    /**
     * 加载资源图片，并以其固有尺寸设置边界
     */
    public static Drawable loadScaledDrawable(Context context, int resId) {
        // 导入资源
        Drawable drawable = context.getResources().getDrawable(resId);
        // A Drawable starts with empty bounds, so callers such as setCompoundDrawables need these
        // intrinsic ones to draw it.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
