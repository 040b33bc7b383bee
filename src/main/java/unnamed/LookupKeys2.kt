/*
 * Holds two strings from StringDecoder.decode, which @JvmField exposes to Java as static fields.
 */
package unnamed

class LookupKeys2 {
    companion object {
        @JvmField
        val firstKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val secondKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
