// Stand-in for the Firebase core plug-in: its context, and the custom database URLs per app name.
package cc

import android.content.Context

class FirebaseAppRegistry(@JvmField val context: Context) {
    companion object {
        @JvmField
        val databaseUrls = HashMap<String?, String>()
    }
}
