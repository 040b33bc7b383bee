/*
 * Supplies display texts for a user-group screen. Fixed strings are decoded once when the object
 * initializes, while the getters choose between them on every read based on whether
 * UserGroupTestManager is enabled, so a change to that flag shows on the next access.
 */
package unnamed

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager

/**
 * 工具类 - 用户分组信息 (UserGroupStrings)
 */
object UserGroupStrings {

    val PROMPT_DEFAULT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val VIP_TEXT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val TAG_GUEST: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * RETRY_KEY is both shown as text and used as the UsageCacheStore counter key in promptText.
     */
    private val RETRY_KEY: String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val BUTTON_OTHER: String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val BUTTON_GUEST: String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val LABEL_VIP: String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val SUBTITLE_OTHER: String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val FALLBACK_TEXT: String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val tagText: String
        get() = if (UserGroupTestManager.getInstance()
                .isEnabled()
        ) TAG_GUEST else RETRY_KEY

    val SUBTITLE_DEFAULT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val PROMPT_OTHER: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val buttonText: String
        get() = if (UserGroupTestManager.getInstance()
                .isEnabled()
        ) BUTTON_GUEST else BUTTON_OTHER

    /**
     * An enabled test gives VIP_TEXT; otherwise withdraw level 7 shows RETRY_KEY until its usage
     * count reaches 1, then FALLBACK_TEXT, and any other level shows FALLBACK_TEXT.
     */
    val promptText: String
        get() {
            if (UserGroupTestManager.getInstance().isEnabled()) {
                return VIP_TEXT
            }
            if (DataCenter.getInstance().getWithdrawLevel() == 7) {
                // Example: count 0 returns RETRY_KEY; count 1 or more returns FALLBACK_TEXT.
                return if (UsageCacheStore.getCountFor(RETRY_KEY) >= 1L) FALLBACK_TEXT else RETRY_KEY
            }
            return FALLBACK_TEXT
        }

    val titleText: String
        get() = if (UserGroupTestManager.getInstance()
                .isEnabled()
        ) LABEL_VIP else SUBTITLE_OTHER

    val BUTTON_DEFAULT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val TITLE_DEFAULT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val TITLE_OTHER: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
