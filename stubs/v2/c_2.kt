// Stand-in for a view predicate.
package v2

import android.view.View

interface c_2 {
    fun b(view: View): Boolean
}
