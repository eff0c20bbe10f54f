// Stand-in for a list item's layout params: a the item decoration's insets.
package g5

import android.graphics.Rect
import android.view.ViewGroup

class u_2(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    @JvmField
    val a = Rect()
}
