/*
 * Builds JSON event payloads and passes each to AppContext2.trackEvent under a key from
 * StringDecoder.decode. Launch, pause and app-start events go out at most once each, guarded by
 * atomic flags. Progress, flag and state events go out on every call. Each payload holds a name or
 * detail string, a type code from 1 to 6 and the current AppContext2.isEnabled() result.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

object EventReporter4 {
    /**
     * Each flag starts false and is set only by compareAndSet. Nothing here resets it, so its
     * event fires at most once, even across threads.
     */
    private val launchSent = AtomicBoolean(false)
    private val pauseSent = AtomicBoolean(false)
    private val appStartSent = AtomicBoolean(false)
    private val resumeSent = AtomicBoolean(false)

    /**
     * If a put throws JSONException, the stack trace is printed and the partly filled object is
     * still returned.
     */
    private fun buildEvent(name: String, type: Int): JSONObject {
        val payload = JSONObject()
        try {
            payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), name)
            payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
            payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), AppContext2.isEnabled())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return payload
    }

    fun reportLaunch(pkg: String) {
        // Only the first caller gets through, so later calls with any pkg send nothing.
        if (launchSent.compareAndSet(false, true)) {
            val payload = buildEvent(pkg, 2)
            AppContext2.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), payload)
        }
    }

    fun reportPause(pkg: String) {
        if (pauseSent.compareAndSet(false, true)) {
            val payload = buildEvent(pkg, 3)
            AppContext2.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), payload)
        }
    }

    fun reportAppStart() {
        if (appStartSent.compareAndSet(false, true)) {
            val payload = buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
            AppContext2.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), payload)
        }
    }

    fun reportProgress(level: Int) {
        // The name is a StringDecoder.decode prefix with level appended. For example, level 3
        // gives that prefix followed by "3".
        val payload = buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + level, 5)
        AppContext2.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), payload)
    }

    /**
     * The name is index, then a decoded string, then one of two decoded strings chosen by value.
     */
    fun reportFlag(index: Int, value: Boolean) {
        val payload = buildEvent(
            index.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + if (value) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            4
        )
        AppContext2.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), payload)
    }

    fun reportState(altRounded: Int, readyA: Boolean, readyB: Boolean, readyC: Boolean) {
        // For example, altRounded 12 with flags true, false, true gives 12, the decoded string,
        // then "true_false_true".
        val details = altRounded.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + readyA + "_" + readyB + "_" + readyC
        val payload = buildEvent(details, 6)
        AppContext2.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), payload)
    }
}
