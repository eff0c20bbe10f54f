// Stand-in for the session settings of a recording.
package e3

class i_2 private constructor() {
    companion object {
        @JvmField
        val a = i_2()
    }
}
