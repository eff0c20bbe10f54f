// Stand-in for the profile installer's diagnostics callback.
package a8

interface b_2 {
    fun i(code: Int, error: Any?)

    fun h()
}
