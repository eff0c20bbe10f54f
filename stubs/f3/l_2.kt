// Stand-in for a media period merging its children: H its callback, I the children still
// preparing, K the children, J the merged track groups.
package f3

class l_2(@JvmField val H: l3.x0_2, @JvmField val K: List<k_2>) : l3.z0_2 {
    @JvmField
    var I: Int = K.size

    @JvmField
    var J: l3.g1_2? = null
}
