// Stand-in for the media library's logger.
package v2

import android.util.Log

object a_2 {
    @JvmStatic
    fun m(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }
}
