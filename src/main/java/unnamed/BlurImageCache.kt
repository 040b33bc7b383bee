/*
 * Loads images with Glide into an ImageView and keeps a small, blurred copy of each loaded bitmap
 * in memory so it can be shown later by key. loadWithBlur passes each loaded bitmap to
 * scheduleBlur. scheduleBlur marks the key as pending and runs blurAndCache, which shrinks the
 * bitmap, blurs it and stores it. showCached reads that store back. The two collections are shared
 * between these steps, and a key moves from pending to cached, or just leaves pending when the
 * blur yields nothing.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import androidx.annotation.FloatRange

import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import kotlin.math.roundToInt

/**
 * radius must lie in (0, 25] and goes unchanged to the blur call in blurAndCache.
 */
class BlurImageCache(
    @param:FloatRange(from = 0.0, fromInclusive = false, to = 25.0) private val radius: Float,
    @param:FloatRange(from = 0.0, fromInclusive = false, to = 1.0) private val scale: Float
) {
    
    private val keyPrefix: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Finished blurs, indexed by key.hashCode() rather than the key string; blurAndCache is the
     * only method that writes to it.
     */
    private val bitmapCache: MutableMap<Int, Bitmap> = mutableMapOf()
    /**
     * Hashes of keys whose blur has started but not been stored yet, so a second request for the
     * same key is not blurred twice.
     */
    private val pendingKeys: MutableSet<Int> = mutableSetOf()

    fun getKeyPrefix(): String = keyPrefix

    fun getScale(): Float = scale

    /**
     * Only finished blurs are dropped; pendingKeys is left as it is.
     */
    fun clear() {
        bitmapCache.clear()
    }

    fun getRadius(): Float = radius

    /**
     * The string key is the Glide model and is also the cache key. After this load, a later
     * showCached call with the same key can put the blurred copy on a view.
     */
    fun loadWithBlur(context: Context, view: ImageView, key: String) {
        Glide.with(context)
            .asBitmap()
            .load(key)
            .addListener(object : RequestListener<Bitmap> {
                // Returning false from both callbacks leaves Glide to set the image, or handle the
                // error, on view as it normally would.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean = false


                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    if (resource != null) {
                        scheduleBlur(resource, key)
                    }
                    return false
                }
            }).into(view)
    }

    // Skips keys that are already cached or still being blurred
    fun scheduleBlur(originalBitmap: Bitmap, key: String) {
        if (pendingKeys.contains(key.hashCode())) {
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key
            return
        }

        if (!bitmapCache.containsKey(key.hashCode())) {
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key
            // The key is marked before the hand-off, so a repeat call that arrives before
            // blurAndCache finishes returns early.
            pendingKeys.add(key.hashCode())
            ThreadUtils2.runOnMainThreadNow {
                blurAndCache(originalBitmap, key)
            }
        }
    }

    private fun blurAndCache(originalBitmap: Bitmap, key: String) {
        // Downscale to 1/8 before blurring
        var shrunkBitmap = originalBitmap
        try {
            // A 1080x1920 bitmap becomes 135x240. A side of 3 px or less rounds to 0,
            // createScaledBitmap throws, and the catch keeps the full-size original for blurring.
            shrunkBitmap = Bitmap.createScaledBitmap(
                originalBitmap,
                (originalBitmap.width * 0.125f).roundToInt(),
                (originalBitmap.height * 0.125f).roundToInt(), false
            ) ?: originalBitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A null result stores nothing, so the same key can be scheduled again later.
        val blurredBitmap: Bitmap? = ImageUtils.renderScriptBlur(shrunkBitmap, radius)
        if (blurredBitmap != null) {
            bitmapCache[key.hashCode()] = blurredBitmap
        }

        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key
        // The pending mark is cleared whether or not the blur produced a bitmap.
        pendingKeys.remove(key.hashCode())
    }

    fun showCached(view: ImageView, key: String) {
        // With no cached blur for key, view keeps whatever it already shows.
        bitmapCache[key.hashCode()]?.let { view.setImageBitmap(it) }
    }
}
