package unnamed

object TextHolder {
    @JvmField
    val text: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
