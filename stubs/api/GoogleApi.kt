// Stand-in for Play services' GoogleApi: an API bound to a context.
package api

import android.app.Activity
import android.content.Context

open class GoogleApi(
    @JvmField val context: Context,
    @JvmField val activity: Activity?,
    @JvmField val api: Api,
    @JvmField val options: ApiOptions?,
    @JvmField val settings: ApiSettings?,
)
