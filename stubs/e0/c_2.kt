// Stand-in for a resolved feature group: a its features.
package e0

data class c_2(@JvmField val a: Set<Any?>)
