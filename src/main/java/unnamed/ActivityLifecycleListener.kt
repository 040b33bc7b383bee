/*
 * Measures how long each content-SDK activity lives, from onActivityCreated to
 * onActivityDestroyed, and reports that duration as an event. The event carries the ContentConfig
 * last handed to onNewsItemClick. Activities count as SDK ones when their class name starts with
 * SDK_PACKAGE.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.talratra.guang.content.base.model.ContentConfig

// Times the content SDK's detail page opened from a news item, from creation to destruction, as ActivityLifecycleTimer does for the Baidu one
class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {
    /**
     * Keyed by class name, so two live instances of the same class share one slot and the later
     * creation overwrites the first start time.
     */
    private val startTimes = HashMap<String, Long>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (isContentActivity(activity)) startTimes[activity.javaClass.name] = System.currentTimeMillis()
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (isContentActivity(activity)) {
            // remove also clears the slot; if no start was recorded, the start falls back to 0 and
            // the duration becomes the raw current time in milliseconds.
            val duration = System.currentTimeMillis() - (startTimes.remove(activity.javaClass.name) ?: 0L)
            EventReporter6.createEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContent(contentConfig)
                .addParam(StringDecoder.decode(byteArrayOf(), byteArrayOf()), duration).send()
        }
    }

    private fun isContentActivity(activity: Activity) = activity.javaClass.name.startsWith(SDK_PACKAGE)

    companion object {
        private const val SDK_PACKAGE = "com.bytedance.sdk.dp"
        // Set by onNewsItemClick and attached to every later event until it is replaced; null
        // until the first call.
        private var contentConfig: ContentConfig? = null

        @JvmStatic
        fun onNewsItemClick(config: ContentConfig?) {
            contentConfig = config
        }
    }
}
