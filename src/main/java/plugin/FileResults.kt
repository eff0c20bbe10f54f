package plugin

/** Delivers the path of a saved file. */
object FileResults {
    @JvmStatic
    fun deliver(path: String, sink: ResultSink) = sink.success(path)
}
