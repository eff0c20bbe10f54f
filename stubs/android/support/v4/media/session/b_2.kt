// Stand-in for the context holder of Firebase messaging: a_3 the application context, set by the
// host activity.
package android.support.v4.media.session

import android.content.Context

object b_2 {
    lateinit var a_3: Context
}
