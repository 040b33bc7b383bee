/*
 * Holds one TAG string, built by StringDecoder.decode when the companion object loads.
 */
package unnamed

class AppConstants8 {
    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
