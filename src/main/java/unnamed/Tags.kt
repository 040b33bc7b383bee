/*
 * Two decoded strings, exposed to Java as static fields through @JvmField.
 */
package unnamed

class Tags {
    companion object {
        @JvmField
        val stringConst01: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val stringConst02: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
