// Stand-in for a cold flow: n collects it into a collector; getData gives its data.
package f2

interface h_2 {
    fun getData(): id.h_2

    fun n(p0: xc.p_2, p1: rc.g_2): Any?
}
