// Stand-in for a list layout manager over its view group: g its width, u() and r() its left and
// right padding, o(i) its child.
package g5

import android.view.View
import android.view.ViewGroup

open class t_2(@JvmField val s: ViewGroup) {
    val g: Int get() = s.width

    fun u(): Int = s.paddingLeft

    fun r(): Int = s.paddingRight

    fun o(index: Int): View? = s.getChildAt(index)
}
