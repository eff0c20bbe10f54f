package internal

/** The options of the client telemetry API: the API name its data is logged under. */
class TelemetryOptions(@JvmField val api: String?)
