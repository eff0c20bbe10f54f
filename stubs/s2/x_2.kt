// Stand-in for a recording's settings: b its output.
package s2

class x_2(@JvmField val b: Any?)
