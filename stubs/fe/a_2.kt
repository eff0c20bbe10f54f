// Stand-in for the futures helpers: r views a future as a listenable one.
package fe

object a_2 {
    @JvmStatic
    fun r(future: m0.f_2): a8.d_2 = a8.d_2(future.result)
}
