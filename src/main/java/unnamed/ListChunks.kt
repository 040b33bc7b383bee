/*
 * Splits a list into consecutive slices of chunkSize items; the last slice may be shorter.
 */
package unnamed

class ListChunks {
    companion object ChunkHelper {
        fun <T> chunk(list: List<T>, chunkSize: Int): List<List<T>> {
            // Ceiling division, so 10 items in chunks of 3 give 4 slices. A chunkSize of 0 throws.
            val totalChunks = (list.size + chunkSize - 1) / chunkSize
            val result = ArrayList<List<T>>(totalChunks)
            
            for (i in 0 until totalChunks) {
                val start = i * chunkSize
                val end = minOf(start + chunkSize, list.size)
                result.add(list.subList(start, end))
            }
            
            return result
        }
    }
}
