// Stand-in for AndroidX's OnApplyWindowInsetsListener.
package z1

import android.view.View

interface o_2 {
    fun d(view: View, insets: h1_2): h1_2
}
