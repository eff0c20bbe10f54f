// Stand-in for the bounds-check callback of a list layout.
package g5

import android.view.View

interface n0_2 {
    fun j(): Int

    fun m(): Int

    fun o(index: Int): View?

    fun f(view: View): Int

    fun p(view: View): Int
}
