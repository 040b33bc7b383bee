package unnamed

/** A dimension resource id to its size in pixels, as [DimenUtil.toPx] gives it. */
fun Int.toPx(): Int = DimenUtil.toPx(this)
