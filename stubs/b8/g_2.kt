// Stand-in for FirebaseApp: i initializes the app of a name (the default when null) with its
// options, once per name.
package b8

import android.content.Context

class g_2 private constructor(@JvmField val context: Context, @JvmField val name: String, @JvmField val options: h_2) {
    companion object {
        private val apps = HashMap<String, g_2>()

        @JvmStatic
        fun i(context: Context, options: h_2, name: String?): g_2 = synchronized(apps) {
            val key = name ?: "[DEFAULT]"
            check(key !in apps) { "FirebaseApp name $key already exists!" }
            g_2(context, key, options).also { apps[key] = it }
        }
    }
}
