/*
 * Picks a Glide request manager; an Activity context is swapped for its Application, so requests
 * follow the app's lifecycle, not the activity's.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * 工具类 - Glide 请求管理器 (GlideRequests)
 */
object GlideRequests {

    fun getRequestManager(context: Context): RequestManager {
        return if (context is Activity) {
            Glide.with(context.getApplication())
        } else Glide.with(context)
    }
}
