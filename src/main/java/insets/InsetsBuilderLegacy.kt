package insets

import graphics.InsetValues

/** Insets builder below API 29: only the system window insets can be set. */
class InsetsBuilderLegacy(insets: InsetsCompat) : InsetsBuilderBase(insets) {
    @Suppress("DEPRECATION")
    override fun setInsets(typeMask: Int, values: InsetValues) {
        builder.setSystemWindowInsets(values.toPlatform())
    }
}
