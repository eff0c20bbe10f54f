// Stand-in for a subtitle output: a receives cues.
package w7

class x_2 {
    @JvmField
    val received = ArrayList<q4.a_2>()

    fun a(cues: q4.a_2) {
        received.add(cues)
    }
}
