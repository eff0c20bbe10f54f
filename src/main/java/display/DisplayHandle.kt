package display

import android.view.ViewGroup

/** A layout whose children are measured along one orientation. */
class DisplayHandle(@JvmField val group: ViewGroup)
