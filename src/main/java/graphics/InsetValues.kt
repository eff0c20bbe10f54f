package graphics

import android.graphics.Insets

/** Insets on each side; NONE is no inset. */
data class InsetValues(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int) {
    fun toPlatform(): Insets = Insets.of(left, top, right, bottom)

    companion object {
        @JvmField
        val NONE = InsetValues(0, 0, 0, 0)
    }
}
