// Stand-in for the Kotlin helper that fails a Dart callback with an error.
package unnamed

import app.controller.ApiError
import app.controller.m0_2
import app.controller.q1_2

object i_2 {
    @JvmStatic
    fun t(code: String, message: String, details: String, apiName: String, callback: m0_2) =
        q1_2.a(ApiError(code, message, details), callback)
}
