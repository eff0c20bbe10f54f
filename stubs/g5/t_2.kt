// Stand-in for a vertical list layout manager over its view group: g its height, u() and r() its
// top and bottom padding, o(i) its child.
package g5

import android.view.View
import android.view.ViewGroup

open class t_2(@JvmField val s: ViewGroup) {
    val g: Int get() = s.height

    fun u(): Int = s.paddingTop

    fun r(): Int = s.paddingBottom

    fun o(index: Int): View? = s.getChildAt(index)
}
