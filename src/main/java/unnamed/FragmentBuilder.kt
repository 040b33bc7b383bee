package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment

// Hands a content fragment its display options (dark background, mode) as arguments before it is shown
class FragmentBuilder private constructor(
    private val fragment: Fragment,
    private val onDarkBg: Boolean,
    private val mode: Int,
) {
    fun bind() {
        val args = fragment.arguments ?: Bundle()
        args.putBoolean(KEY_DARK_BG, onDarkBg)
        args.putInt(KEY_MODE, mode)
        if (!fragment.isStateSaved) fragment.arguments = args
    }

    companion object {
        const val KEY_DARK_BG = "dark_bg"
        const val KEY_MODE = "mode"

        @JvmStatic
        fun of(fragment: Fragment, onDarkBg: Boolean, mode: Int) = FragmentBuilder(fragment, onDarkBg, mode)
    }
}
