package collect

/** Makes list builders. */
object ListFactory {
    @JvmStatic
    fun builder() = ListBuilder()
}
