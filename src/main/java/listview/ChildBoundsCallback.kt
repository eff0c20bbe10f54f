package listview

import android.view.View

/** Gives a list's children and their edges. */
interface ChildBoundsCallback {
    fun getStartOffset(view: View): Int

    fun getEndOffset(view: View): Int

    fun getChildAt(index: Int): View

    fun getCount(): Int

    fun getRemaining(): Int
}
