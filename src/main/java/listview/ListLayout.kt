package listview

import android.view.View
import android.view.ViewGroup

/** A list's layout over its view group. */
class ListLayout(@JvmField val group: ViewGroup) {
    val width: Int get() = group.width

    fun getStartPadding(): Int = group.paddingStart

    fun getEndPadding(): Int = group.paddingEnd

    fun getChildAt(index: Int): View = group.getChildAt(index)
}
