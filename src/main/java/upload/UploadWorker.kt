package upload

/** Uploads stored events: eventStore holds them, metricsRecorder counts the dropped ones. */
class UploadWorker(@JvmField val eventStore: Any, @JvmField val metricsRecorder: eventstore.MetricsRecorder)
