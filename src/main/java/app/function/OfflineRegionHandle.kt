package app.function

/** A one-argument function. */
fun interface OfflineRegionHandle {
    fun invoke(obj: Any?): Any?
}
