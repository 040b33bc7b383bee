/*
 * Builds news feed fragments from the DPSdk factory and sends a reporting event for each one. Both
 * creation methods fill a DPWidgetNewsParams with a NewsListenerWrapper around a no-op
 * IDPNewsListener, ask DPSdk.factory() for the widget, send an EventReporter6 event carrying the
 * ContentConfig and return the widget's fragment. The wrappers pass SDK callbacks on to an inner
 * listener and add their own work. Item clicks and the first finished refresh send events, and
 * share taps go to AppHelper.shareText. Ad shows copy the ad's source id into the shared config
 * and then send an event.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.talratra.guang.content.base.model.ContentConfig

// Wraps the creation of news fragments
class NewsFragmentFactory {
    /**
     * Creates the multi-tab widget, whose ads go to a bare IDPAdListener, so the ad-show reporting
     * in AdListenerWrapper is not attached here.
     */
    fun createNewsTabs2(config: ContentConfig): Fragment {
        val newsParams: DPWidgetNewsParams = DPWidgetNewsParams.obtain()
            .listener(NewsListenerWrapper(config, object : IDPNewsListener() {}))
            .adListener(object : IDPAdListener() {})

        // The creation event is sent only after the SDK returns the widget, so if createNewsTabs
        // throws, no event goes out.
        val fragment = DPSdk.factory().createNewsTabs(newsParams).fragment
        EventReporter6.createEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withContent(config)
            .send()
        return fragment
    }

    /**
     * Creates a widget for one channel category with the refresh animation on, and wraps both
     * listeners, so ad shows from this widget are reported too.
     */
    fun createSingleTab(channel: String, config: ContentConfig): Fragment {
        val newsParam = DPWidgetNewsParams.obtain()
            .channelCategory(channel)
            .showRefreshAnim(true)
            .listener(NewsListenerWrapper(config, object : IDPNewsListener() {}))
            .adListener(AdListenerWrapper(config, object : IDPAdListener() {}))

        // Both wrappers get the same config object, so a sourceId written by AdListenerWrapper is
        // also seen by this tab's NewsListenerWrapper events.
        val fragment = DPSdk.factory().createNewsOneTab(newsParam).fragment
        EventReporter6.createEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withContent(config)
            .send()
        return fragment
    }

    /**
     * Passes every callback it overrides to listener, except onDPNewsClickShare, which shares by
     * itself and never reaches the inner listener.
     */
    class NewsListenerWrapper(var config: ContentConfig, var listener: IDPNewsListener) : IDPNewsListener() {
        /**
         * Stays true until the first onDPRefreshFinish, so each wrapper instance sends the
         * first-load event once: three refreshes give one event and three forwarded calls.
         */
        private var pendingInitialRefresh: Boolean = true

        override fun onDPNewsDetailEnter(p0: MutableMap<String, Any>?) {
            listener.onDPNewsDetailEnter(p0)
        }

        override fun onDPNewsDetailExit(p0: MutableMap<String, Any>?) {
            listener.onDPNewsDetailExit(p0)
        }

        override fun onDPNewsDetailExitOnce(p0: MutableMap<String, Any>?) {
            listener.onDPNewsDetailExitOnce(p0)
        }

        override fun onDPNewsScrollTop(p0: MutableMap<String, Any>?) {
            listener.onDPNewsScrollTop(p0)
        }

        override fun onDPNewsDetailLoad() {
            listener.onDPNewsDetailLoad()
        }

        override fun onDPNewsOtherA(p0: MutableMap<String, Any>?) {
            listener.onDPNewsOtherA(p0)
        }

        override fun onDPNewsOtherB(p0: MutableMap<String, Any>?) {
            listener.onDPNewsOtherB(p0)
        }

        override fun onDPNewsOtherC(p0: MutableMap<String, Any>?) {
            listener.onDPNewsOtherC(p0)
        }

        override fun onDPNewsOtherD(p0: MutableMap<String, Any>?) {
            listener.onDPNewsOtherD(p0)
        }

        override fun onDPNewsOtherE(p0: MutableMap<String, Any>?) {
            listener.onDPNewsOtherE(p0)
        }

        /**
         * Whatever the inner listener returns, null included, goes back to the SDK unchanged.
         */
        override fun onDPNewsFilter(p0: MutableList<MutableMap<String, Any>>?): MutableList<Long>? {
            return listener.onDPNewsFilter(p0)
        }

        override fun onDPNewsVideoDetailOrientation(p0: MutableMap<String, Any>?) {
            listener.onDPNewsVideoDetailOrientation(p0)
        }

        /**
         * Reads two entries from the map and casts each to String?. A missing key gives null, and
         * a value of another type throws ClassCastException, which the catch swallows. It returns
         * true whether or not sharing worked, and a null map skips sharing.
         */
        override fun onDPNewsClickShare(p0: MutableMap<String, Any>?): Boolean {
            if (p0 != null) {
                try {
                    val title = p0[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                    AppHelper.shareText(p0[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as String?, title as String?)
                } catch (ignored: Exception) {
                    // sharing is best-effort
                }
            }
            return true
        }

        override fun onDPNewsLike(p0: MutableMap<String, Any>?, p1: IDPNativeData?) {
            listener.onDPNewsLike(p0, p1)
        }

        override fun onDPNewsFavor(p0: MutableMap<String, Any>?, p1: IDPNativeData?) {
            listener.onDPNewsFavor(p0, p1)
        }

        /**
         * The click event and ActivityLifecycleListener.onNewsItemClick both run before the inner
         * listener sees the click, and they share this wrapper's config.
         */
        override fun onDPNewsItemClick(p0: MutableMap<String, Any>?) {
            EventReporter6.createEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withContent(config)
                .send()
            ActivityLifecycleListener.onNewsItemClick(config)
            listener.onDPNewsItemClick(p0)
        }

        override fun onDPStickView(context: Context, container: ViewGroup?): View? {
            return listener.onDPStickView(context, container)
        }

        override fun onDPRefreshStart() {
            listener.onDPRefreshStart()
        }

        override fun onDPRefreshFinish() {
            if (pendingInitialRefresh) {
                // The flag is cleared before the event is built, so if sending throws, the event
                // is not tried again on the next refresh.
                pendingInitialRefresh = false
                EventReporter6.createEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withContent(config)
                    .send()
            }
            // Every refresh, the first included, is still forwarded after the check.
            listener.onDPRefreshFinish()
        }

        override fun onDPVideoPlay(p0: MutableMap<String, Any>?) {
            listener.onDPVideoPlay(p0)
        }

        override fun onDPVideoPause(p0: MutableMap<String, Any>?) {
            listener.onDPVideoPause(p0)
        }

        override fun onDPVideoContinue(p0: MutableMap<String, Any>?) {
            listener.onDPVideoContinue(p0)
        }

        override fun onDPVideoOver(p0: MutableMap<String, Any>?) {
            listener.onDPVideoOver(p0)
        }

        override fun onDPRelatedNewsClick(p0: MutableMap<String, Any>?) {
            listener.onDPRelatedNewsClick(p0)
        }
    }

    /**
     * On each ad callback it calls the base IDPAdListener method first and then the wrapped
     * adListener, except onDPAdRequest, which only calls the base method.
     */
    class AdListenerWrapper(var config: ContentConfig, var adListener: IDPAdListener) : IDPAdListener() {
        override fun onDPAdRequest(map: MutableMap<String, Any>?) {
            super.onDPAdRequest(map)
            if (map != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + map
            }
        }

        override fun onDPAdRequestSuccess(map: MutableMap<String, Any>?) {
            super.onDPAdRequestSuccess(map)
            adListener.onDPAdRequestSuccess(map)
            if (map != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + map
            }
        }

        /**
         * The code and msg reach the base class and adListener unchanged, whether or not the map
         * is null.
         */
        override fun onDPAdRequestFail(code: Int, msg: String?, map: MutableMap<String, Any>?) {
            super.onDPAdRequestFail(code, msg, map)
            adListener.onDPAdRequestFail(code, msg, map)
            if (map != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + map +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
            }
        }

        /**
         * If the map holds a String under the looked-up key, apply writes it into config.sourceId
         * before the event is sent. A missing or non-String value leaves sourceId as it was.
         */
        override fun onDPAdShow(p0: MutableMap<String, Any>?) {
            super.onDPAdShow(p0)
            adListener.onDPAdShow(p0)
            // Because apply changes the shared ContentConfig rather than a copy, the new sourceId
            // stays for later events from either wrapper of the same tab.
            EventReporter6.createEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withContent(config.apply {
                    (p0?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? String)?.let {
                        sourceId = it
                    }
                })
                .send()
        }

        /**
         * Clicks and the play callbacks below are only forwarded, and no event is sent for them
         * here.
         */
        override fun onDPAdClicked(p0: MutableMap<String, Any>?) {
            super.onDPAdClicked(p0)
            adListener.onDPAdClicked(p0)
        }

        override fun onDPAdPlayStart(p0: MutableMap<String, Any>?) {
            super.onDPAdPlayStart(p0)
            adListener.onDPAdPlayStart(p0)
        }

        override fun onDPAdPlayPause(p0: MutableMap<String, Any>?) {
            super.onDPAdPlayPause(p0)
            adListener.onDPAdPlayPause(p0)
        }

        override fun onDPAdPlayContinue(p0: MutableMap<String, Any>?) {
            super.onDPAdPlayContinue(p0)
            adListener.onDPAdPlayContinue(p0)
        }

        override fun onDPAdPlayComplete(p0: MutableMap<String, Any>?) {
            super.onDPAdPlayComplete(p0)
            adListener.onDPAdPlayComplete(p0)
        }

        /**
         * Fill failures pass the map on to adListener even when it is null.
         */
        override fun onDPAdFillFail(map: MutableMap<String, Any>?) {
            super.onDPAdFillFail(map)
            adListener.onDPAdFillFail(map)
            if (map != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + map
            }
        }

    }
}
