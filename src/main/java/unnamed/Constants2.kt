/*
 * Holds one TAG string, decoded once when the companion object is first used.
 */
package unnamed

/**
 * 工具类 - 常量定义2 (Constants2)
 */
class Constants2 {

    companion object {
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
