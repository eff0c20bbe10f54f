package features

import com.google.android.gms.common.Feature

/** The features of the client telemetry API. */
object TelemetryFeatures {
    @JvmField
    val FEATURES = arrayOf(Feature("CLIENT_TELEMETRY", 1L))
}
