package app.gestures

import kotlin.coroutines.Continuation

/** Where items are submitted: submit returns the outcome, or COROUTINE_SUSPENDED to resume later. */
fun interface ItemScope {
    fun submit(key: Any?, continuation: Continuation<Any?>): Any?
}
