// Stand-in for the Kotlin collections helpers: a0 gives a list plus an element.
package mc

object h_2 {
    @JvmStatic
    fun <T> a0(list: Collection<T>, element: T): List<T> = list + element
}
