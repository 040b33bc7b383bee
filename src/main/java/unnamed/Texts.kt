/*
 * Object holding four strings that StringDecoder decodes when the object is first loaded, exposed
 * to Java as static fields through @JvmField.
 */
package unnamed

object Texts {
    @JvmField
    val stringConst01: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val stringConst02: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val stringConst03: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val stringConst04: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
