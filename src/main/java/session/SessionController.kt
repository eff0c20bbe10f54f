package session

import async.AsyncResult
import futureutil.FutureUtils

/** Opens and resets a capture session: starts counts the sessions opened. */
open class SessionController {
    @JvmField var resets = 0
    @JvmField var starts = 0

    open fun reset() {
        resets++
    }

    open fun start(): AsyncResult = FutureUtils.completed(++starts)
}
