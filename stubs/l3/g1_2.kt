// Stand-in for a track group array: a its length, a(i) its entries.
package l3

class g1_2(private val groups: Array<s2.p0_2?>) {
    @JvmField
    val a: Int = groups.size

    fun a(index: Int): s2.p0_2? = groups[index]
}
