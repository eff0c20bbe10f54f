// Stand-in for a media renderer: a() its implementation.
package t3

class o_2(private val impl: Any) {
    fun a(): Any = impl
}
