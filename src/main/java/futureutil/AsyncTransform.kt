package futureutil

import async.AsyncResult

/** Turns a value into asynchronous work. */
interface AsyncTransform {
    fun apply(obj: Any?): AsyncResult
}
