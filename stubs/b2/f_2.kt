// Stand-in for the content info of a committed content URI, API 25 and up.
package b2

import android.content.ClipDescription
import android.net.Uri

class f_2(@JvmField val a: Uri, @JvmField val b: ClipDescription, @JvmField val c: Uri?)
