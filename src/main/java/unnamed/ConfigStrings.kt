/*
 * Holds one shared string, computed by StringDecoder.decode when the companion object first loads.
 */
package unnamed

class ConfigStrings {
    companion object {
        val name = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
