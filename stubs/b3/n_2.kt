// Stand-in for an audio renderer event posted to its listener.
package b3

class n_2(@JvmField val a: m_2, @JvmField val b: Any?, @JvmField val c: Int) : Runnable {
    override fun run() {
        a.b?.invoke(c, b)
    }
}
