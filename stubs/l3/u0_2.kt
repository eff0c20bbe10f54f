// Stand-in for a media period holder: b its period.
package l3

class u0_2(@JvmField val b: Any)
