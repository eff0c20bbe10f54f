// Stand-in for the Kotlin collections helpers: H gives a hash capacity for n elements.
package mc

object s {
    @JvmStatic
    fun H(n: Int): Int = if (n < 3) n + 1 else n + n / 3
}
