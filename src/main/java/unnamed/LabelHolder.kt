package unnamed

class LabelHolder {
    companion object {
        @JvmField
        val primaryLabel: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val secondaryLabel: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
