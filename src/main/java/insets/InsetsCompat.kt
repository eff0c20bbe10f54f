package insets

import android.view.WindowInsets

/** Window insets, over the platform's. */
class InsetsCompat(@JvmField val insets: WindowInsets)
