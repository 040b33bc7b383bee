/*
 * Keeps the current user id for the whole process. The id is read lazily from an MMKV store,
 * cached in memory and written back whenever a non-empty id arrives, with the component user
 * provider as the fallback source. The class also exposes a thread-safe listener list, a shared
 * initialization flag and a route path for an ARouter navigation.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class UserSessionManager private constructor() {

    companion object {
        private val instance = SingletonHolder.holder

        /**
         * Always returns the one instance built in SingletonHolder.
         */
        @JvmStatic
        fun getInstance(): UserSessionManager = instance

        @JvmField
        val mmkvName: String = StringDecoder.decode(ByteArray(0), ByteArray(0))
        @JvmField
        val keyUserId: String = StringDecoder.decode(ByteArray(0), ByteArray(0))
    }

    // Holds the single shared instance.
    object SingletonHolder {
        val holder = UserSessionManager()
    }

    val listeners = CopyOnWriteArrayList<(String) -> Unit>()
    private val initialized = AtomicBoolean(false)
    var routePath: String = StringDecoder.decode(ByteArray(0), ByteArray(0))
    /**
     * An empty value means not loaded yet, so an empty stored id makes every getUserId call read
     * the store again.
     */
    private var cachedUserId: String = ""

    fun getUserId(): String {
        if (cachedUserId.isEmpty()) {
            cachedUserId = MmkvManager.getInstance().getMmkv(mmkvName).decodeString(keyUserId, "") ?: ""
        }
        return cachedUserId
    }

    private fun fetchUserId(): String {
        return ComponentManager.getInstance().getUserProvider().getUserId() ?: ""
    }

    fun setUserId(userId: String) {
        // Empty ids are ignored, so they never clear the cache or the stored value.
        if (userId.isNotEmpty()) {
            cachedUserId = userId
            MmkvManager.getInstance().getMmkv(mmkvName).encode(keyUserId, userId)
        }
    }

    /**
     * Runs the callback synchronously on the calling thread. It passes an empty string when
     * neither the store nor the provider has an id.
     */
    fun requestUserId(callback: (String) -> Unit) {
        if (getUserId().isEmpty()) {
            val currentId = ComponentManager.getInstance().getUserProvider().getUserId() ?: ""
            setUserId(currentId)
        }
        callback(getUserId())
    }

    fun removeListener(callback: (String) -> Unit) {
        // Removal uses equals, so the caller must pass the same function instance that is held in
        // listeners.
        listeners.remove(callback)
    }

    fun getInitialized(): AtomicBoolean = initialized

    fun navigateToRoute() {
        // Does nothing while routePath is empty. Otherwise routePath is sent as the last string
        // extra.
        routePath.takeIf { it.isNotEmpty() }?.let {
            val bottomPos = " "
            ARouter.getInstance()
                .build(StringDecoder.decode(ByteArray(0), ByteArray(0)))
                .withBoolean(StringDecoder.decode(ByteArray(0), ByteArray(0)), true)
                .withBoolean(StringDecoder.decode(ByteArray(0), ByteArray(0)), true)
                .withString(StringDecoder.decode(ByteArray(0), ByteArray(0)), bottomPos)
                .withBoolean(StringDecoder.decode(ByteArray(0), ByteArray(0)), false)
                .withBoolean(StringDecoder.decode(ByteArray(0), ByteArray(0)), true)
                .withString(StringDecoder.decode(ByteArray(0), ByteArray(0)), it)
                .navigation()
        }
    }
}
