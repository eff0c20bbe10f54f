// Stand-in for the content info of a committed content URI, below API 25.
package a7

import android.content.ClipDescription
import android.net.Uri

class d_2(@JvmField val a: Uri, @JvmField val b: ClipDescription, @JvmField val c: Uri?, @JvmField val d: Int)
