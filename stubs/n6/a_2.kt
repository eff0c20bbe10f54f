// Stand-in for the client metrics of dropped events: a the window (start ms to end ms), b the
// counts per log source, c the global metrics, d the app namespace.
package n6

class a_2(@JvmField val a: Any?, @JvmField val b: List<Any?>, @JvmField val c: Any?, @JvmField val d: String) {
    companion object {
        @JvmField
        val e = a_2(null, emptyList(), null, "")
    }
}
