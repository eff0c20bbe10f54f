// Stand-in for the Kotlin helpers: t fails a Dart callback with an error, f joins two strings.
package unnamed

import app.controller.ApiError
import app.controller.m0_2
import app.controller.q1_2

object i_2 {
    @JvmStatic
    fun t(code: String, message: String, details: String, apiName: String, callback: m0_2) =
        q1_2.a(ApiError(code, message, details), callback)

    @JvmStatic
    fun f(a: String, b: String): String = a + b
}
