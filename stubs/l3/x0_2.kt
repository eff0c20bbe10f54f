// Stand-in for the callback a media period reports through: g to continue loading, q once prepared.
package l3

interface x0_2 : y0_2 {
    fun q(period: Any)
}
