// Stand-in for a track group: c its id.
package s2

class p0_2(@JvmField val c: String)
