package session

import java.util.concurrent.Executor

/** The zoom, set on executor. */
class ZoomControl(@JvmField val executor: Executor) {
    @JvmField
    var zoomRatio = 1f
}
