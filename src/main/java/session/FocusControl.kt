package session

import app.tasks.FocusAction
import java.util.concurrent.Executor

/** Focus and metering, run on executor: start takes an action and tells whether it focused. */
class FocusControl(@JvmField val executor: Executor) {
    @JvmField
    var current: FocusAction? = null

    fun start(action: FocusAction): Boolean {
        current = action
        return action.points.isNotEmpty()
    }
}
