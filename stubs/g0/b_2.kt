// Stand-in for the unsupported result of resolving a feature group.
package g0

class b_2 private constructor() : e_2 {
    companion object {
        @JvmField
        val a = b_2()
    }
}
