package eventstore

import reporting.DropReason

/** Counts the events dropped per log source and reason. */
interface MetricsRecorder {
    fun recordDropped(count: Long, reason: DropReason, logSource: String)
}
