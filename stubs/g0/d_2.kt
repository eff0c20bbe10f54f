// Stand-in for a feature combination labelled with the use cases it serves.
package g0

data class d_2(@JvmField val a: String, @JvmField val b: d0.a_2)
