// Stand-in for the Kotlin collections helpers: O adds all elements to a collection.
package mc

object n_2 {
    @JvmStatic
    fun <T> O(elements: Iterable<T>, destination: MutableCollection<in T>) {
        destination.addAll(elements)
    }
}
