package unnamed

/** A callback of two values: Kotlin's two-argument function type under the name the drama code uses. */
typealias Callback2<A, B, R> = (A, B) -> R
