// Stand-in for a media period: Z its track groups once prepared; b() throws a pending error.
package f3

class k_2(@JvmField val Z: l3.g1_2) {
    fun b() {}
}
