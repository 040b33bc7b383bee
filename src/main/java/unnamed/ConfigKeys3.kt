/*
 * Five string keys, each decoded through StringDecoder once when the object is first used, and
 * read-only afterward.
 */
package unnamed

object ConfigKeys3 {

    val KEY_ONE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val KEY_THREE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val KEY_FOUR: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val KEY_FIVE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val KEY_TWO: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
