/*
 * Parses a number from a string, returning 1.0 for null, empty or negative-index input and on any
 * failure.
 */
package unnamed

object DoubleParser {
    
    fun parseDoubleAt(str: String?, i: Int): Double {
        if (str == null || str.length == 0 || i < 0) {
            return 1.0
        }
        try {
            var split: List<String>? = str.split(*arrayOf<String>())
            // One piece with index 0 parses the whole string; an index past the last piece throws
            // and returns 1.0.
            if (split!!.size == 1 && i == 0) {
                split = null
            }
            val d: Double? = java.lang.Double.valueOf(
                if (split == null) str else split[i]
            )
            return if (d!! > 0.0) d else d
        } catch (e: Exception) {
            e.printStackTrace()
            return 1.0
        }
    }
}
