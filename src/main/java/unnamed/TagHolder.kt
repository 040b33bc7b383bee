package unnamed

class TagHolder {
    companion object {
        @JvmField
        val primaryTag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val secondaryTag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val tertiaryTag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
