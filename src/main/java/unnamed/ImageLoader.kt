package unnamed

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** The image loader the drama views load pictures through (Glide). */
object ImageLoader {
    @JvmStatic
    fun requestManager(context: Context): RequestManager = Glide.with(context)
}
