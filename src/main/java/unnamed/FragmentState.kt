/*
 * Wraps a Fragment with mutable view state: visibility, tag, two offsets, a page index and a
 * restore code. Equality and hashing use only those six fields and ignore the wrapped fragment.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentState(var fragment: Fragment) {
    var visible: Boolean = false
    var tag: String? = null
    var offsetY: Int = 0
    var pageIndex: Int = 0
    var offsetX: Int = 0
    var restoreCode: Int = 0
    /**
     * Requires the exact same runtime class, so a subclass instance never equals a base instance.
     * Two states around different fragments are equal when all six fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other == null || javaClass != other.javaClass) {
            return false
        } else {
            val state = other as FragmentState
            if (visible != state.visible) {
                return false
            } else if (tag != state.tag) {
                return false
            } else if (offsetY != state.offsetY) {
                return false
            } else if (pageIndex != state.pageIndex) {
                return false
            } else if (offsetX != state.offsetX) {
                return false
            } else return restoreCode == state.restoreCode
        }
    }

    override fun hashCode(): Int {
        var i: Int = visible.hashCode() * 31
        // Folds the same six fields that equals compares, using multiplier 31, so equal states
        // hash equally; a null tag adds 0.
        return ((((i + (tag?.hashCode() ?: 0)) * 31 + offsetY) * 31 + pageIndex) * 31 + offsetX) * 31 + restoreCode
    }
}
