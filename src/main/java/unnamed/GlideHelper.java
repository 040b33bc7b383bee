package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** The image loader for a context. */
public class GlideHelper {
    public static RequestManager getRequestManager(Context context) {
        return Glide.with(context);
    }
}
