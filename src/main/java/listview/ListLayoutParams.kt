package listview

import android.graphics.Rect
import android.view.ViewGroup

/** A list item's layout params: decorInsets the item decoration's insets. */
class ListLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    @JvmField
    val decorInsets = Rect()
}
