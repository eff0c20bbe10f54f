package enums

/** The ordinals of an enum with n entries. */
object EnumOrdinals {
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it }
}
