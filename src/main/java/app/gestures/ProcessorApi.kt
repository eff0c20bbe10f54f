package app.gestures

import kotlin.coroutines.Continuation

/** Processes items, resuming continuations that were suspended in it. */
open class ProcessorApi {
    /** Processes the item, or resumes a continuation with the result it carries; returns the result. */
    open fun process(item: Any?, continuation: Continuation<*>): Any? {
        if (continuation is ProcessContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label = continuation.label and Int.MAX_VALUE
            return (continuation.value as Result<*>).getOrThrow()
        }
        return item
    }
}
