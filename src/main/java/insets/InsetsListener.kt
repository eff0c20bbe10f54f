package insets

import android.view.View

/** Applies window insets to a view. */
interface InsetsListener {
    fun applyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat
}
