/*
 * Groups constants in nested holders: two compile-time Int codes, one text value on Constants5
 * itself and 31 key strings, each string made by StringDecoder.decode from a pair of byte arrays.
 * None of the values can be changed after they are set. Each companion object decodes all of its
 * strings together when its holding class is first initialized, so reading one key decodes all 31.
 */
package unnamed

class Constants5 {
    /**
     * Both codes are const, so the compiler copies their values into every caller, and changing
     * one means rebuilding those callers.
     */
    class Codes {
        companion object {
            const val CODE_ONE = 1
            const val CODE_TWO = 2
        }
    }

    /**
     * textConst belongs to Constants5 itself, so it is decoded when Constants5's companion is
     * initialized, separately from the Codes and Keys holders.
     */
    companion object {
        @JvmField
        val textConst: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    class Keys {
        companion object {
            /**
             * Decode runs once per field, from top to bottom in declaration order, when Keys is
             * first initialized.
             */
            @JvmField
            val stringConst01: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst02: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst03: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst04: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst05: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst06: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst07: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst08: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst09: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst10: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst11: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst12: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst13: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst14: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst15: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst16: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst17: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst18: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst19: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst20: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst21: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst22: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst23: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst24: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst25: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst26: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst27: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst28: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst29: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst30: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val stringConst31: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
