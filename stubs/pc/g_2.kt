// Stand-in for the Kotlin collections helpers: v gives a one-element list.
package pc

object g_2 {
    @JvmStatic
    fun v(element: Any?): List<Any?> = listOf(element)
}
