package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a cover image from its URL into a view.
 */
public class AnimationImageLoader {

    public static void loadImage(Context context, ImageView view, String url) {
        if (view == null) {
            return;
        }
        Glide.with(context).load(url).into(view);
    }

    public static void loadImageDefault(Context context, ImageView view, String url) {
        loadImage(context, view, url);
    }
}
