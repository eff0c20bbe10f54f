// Stand-in for the Kotlin helper that fails a Dart callback with an error.
package unnamed

import app.controller.ApiError
import app.controller.DartResultCallback
import app.controller.DartResults

object i_2 {
    @JvmStatic
    fun t(code: String, message: String, details: String, apiName: String, callback: DartResultCallback) =
        DartResults.fail(ApiError(code, message, details), callback)
}
