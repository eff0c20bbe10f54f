// Stand-in for a subtitle entry: a its time, b its cues.
package q4

class h_2(@JvmField val a: Long, @JvmField val b: Any?)
