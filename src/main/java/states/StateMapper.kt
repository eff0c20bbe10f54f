package states

/** The index a state takes in the switches over it. */
object StateMapper {
    @JvmStatic
    fun indexOf(state: Any?): Int = (state as Enum<*>).ordinal
}
