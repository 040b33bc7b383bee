/*
 * Cuts text longer than maxLength to its first maxLength minus 3 characters, then appends a fixed
 * suffix.
 */
package unnamed

object TextEllipsizer {
    fun ellipsize(text: String, maxLength: Int): String {
        val sb = text
        if (sb.length > maxLength) {
            // Example: 10 characters with maxLength 8 keeps 5 characters. maxLength must be at
            // least 3.
            val sub = text.substring(0, maxLength - 3)
            return sub + StringDecoder.decode(ByteArray(0), ByteArray(0))
        }
        return sb
    }
}
