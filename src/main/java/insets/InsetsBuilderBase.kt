package insets

import android.view.WindowInsets
import graphics.InsetValues

/** Builds window insets from others, with the insets of some types replaced. */
abstract class InsetsBuilderBase(insets: InsetsCompat) {
    protected val builder = WindowInsets.Builder(insets.insets)

    open fun setInsets(typeMask: Int, values: InsetValues) {
        builder.setInsets(typeMask, values.toPlatform())
    }

    fun build() = InsetsCompat(builder.build())
}
