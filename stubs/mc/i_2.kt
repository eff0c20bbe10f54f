// Stand-in for the Kotlin collections helpers: I lists an array.
package mc

object i_2 {
    @JvmStatic
    fun I(elements: Array<Any?>): List<Any?> = elements.toList()
}
