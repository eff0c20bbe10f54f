// Stand-in for the supported result of resolving a feature group: a the group.
package g0

data class a_2(@JvmField val a: e0.c_2) : e_2
