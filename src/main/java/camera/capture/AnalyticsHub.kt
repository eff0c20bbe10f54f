package camera.capture

/** The player's analytics: the events recorded so far, by flag. */
class AnalyticsHub {
    @JvmField
    val eventRecords = HashMap<Int, Any?>()
}
