/*
 * Measures milliseconds between successive logStep calls using shared object state; the first call
 * only stores a start time.
 */
package unnamed

/**
 * 工具类 - 步骤计时器 (StepTimer)
 */
object StepTimer {
    private var lastTimestamp: Long = 0
    val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private var stepCount: Int = 1

    fun logStep(str: String) {
        val currentTimeMillis = System.currentTimeMillis()
        if (lastTimestamp == 0L) {
            val sb = StringBuilder(str)
            sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            lastTimestamp = currentTimeMillis
            return
        }
        // stepCount starts at 1, so the first timed step is 2; calls at 1000 and 1250 ms give an
        // interval of 250.
        stepCount++
        val sb2: StringBuilder =
            StringBuilder(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb2.append(stepCount)
        sb2.append(",")
        sb2.append(str)
        sb2.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb2.append(currentTimeMillis - lastTimestamp)
        lastTimestamp = currentTimeMillis
    }
}
