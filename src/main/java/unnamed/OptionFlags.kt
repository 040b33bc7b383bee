package unnamed

data class OptionFlags(
    var enabled: Boolean = false,
    var hidden: Boolean = false,
    var locked: Boolean = false,
    var pinned: Boolean = false,
    var muted: Boolean = false,
    var expanded: Boolean = false,
    var selected: Boolean = false,
    var focused: Boolean = false,
    var checked: Boolean = false,
    var active: Boolean = false,
    var readOnly: Boolean = false,
    var highlighted: Boolean = false,
    var dirty: Boolean = false,
) {
    // Only turns these four flags on; every other flag keeps its current value.
    fun setDefaults() {
        enabled = true
        muted = true
        expanded = true
        selected = true
    }
}
