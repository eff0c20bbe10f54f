package app.gestures

import java.io.Closeable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation

/**
 * Processes items: counterSource numbers them, stateHolder publishes what happened, and
 * lazyResource is the worker made on first use. execute runs an item, resuming continuations that
 * were suspended in it.
 */
open class ItemProcessor(resource: () -> Closeable) {
    @JvmField val lazyResource: Lazy<Closeable> = lazy(resource)
    @JvmField val stateHolder = StateHolder()
    private val source = CounterSource()

    fun counterSource() = source

    /** Runs the item, or resumes a continuation with the result it carries; returns the result. */
    open fun execute(item: Any?, notify: Boolean, continuation: Continuation<*>): Any? {
        if (continuation is ExecuteContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label = continuation.label and Int.MAX_VALUE
            return (continuation.value as Result<*>).getOrThrow()
        }
        if (notify) stateHolder.update(item)
        return item
    }

    class CounterSource {
        @JvmField val holder = Holder()
    }

    class Holder {
        @JvmField val counter: Any = AtomicInteger()
    }

    /** The published states, latest last. */
    class StateHolder {
        @JvmField val states = ArrayList<Any?>()

        fun update(state: Any?) {
            states.add(state)
        }
    }
}
