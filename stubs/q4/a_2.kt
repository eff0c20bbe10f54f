// Stand-in for timed subtitle cues: a the cues, b their start, c their duration.
package q4

class a_2(@JvmField val a: List<Any?>, @JvmField val b: Long, @JvmField val c: Long)
