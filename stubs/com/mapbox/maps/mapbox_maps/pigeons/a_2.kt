// Stand-in for the pigeon error helpers: p logs a failed call to Dart, s a channel that could not
// be reached, t builds the failure; u names an encoder state.
package com.mapbox.maps.mapbox_maps.pigeons

import android.util.Log

object a_2 {
    @JvmStatic
    fun p(error: ic.a_2, apiName: String, messenger: wb.f_2) {
        Log.e(apiName, "${error.r}: ${error.s}", error)
    }

    @JvmStatic
    fun s(code: String, message: String, details: String, apiName: String, messenger: wb.f_2) =
        p(ic.a_2(code, message, details), apiName, messenger)

    @JvmStatic
    fun t(code: String, message: String, details: String): Result<Unit> = Result.failure(ic.a_2(code, message, details))

    @JvmStatic
    fun u(state: Any?): String = state.toString()
}
