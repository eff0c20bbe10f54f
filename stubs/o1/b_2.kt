// Stand-in for the file provider's path strategy: a the authority, b the configured roots by key.
// With no provider XML here, the roots are the app's files, cache and external files folders.
package o1

import android.content.Context
import java.io.File

class b_2(@JvmField val a: String) {
    @JvmField
    val b = HashMap<String, File>()

    companion object {
        private val strategies = HashMap<String, b_2>()

        @JvmStatic
        fun c(context: Context, authority: String): b_2 = synchronized(strategies) {
            strategies.getOrPut(authority) {
                b_2(authority).apply {
                    b["files"] = context.filesDir.canonicalFile
                    b["cache"] = context.cacheDir.canonicalFile
                    context.getExternalFilesDir(null)?.let { b["external_files"] = it.canonicalFile }
                }
            }
        }

        /** The path without a trailing slash. */
        @JvmStatic
        fun a(path: String): String = if (path.length > 1 && path.endsWith("/")) path.substring(0, path.length - 1) else path
    }
}
