package app.tasks

import android.util.Size
import android.view.Surface
import java.util.concurrent.Executor

/** A request for a surface of size b; b(...) provides it, with the listener told when it is released. */
class SurfaceRequest(@JvmField val b: Size) {
    @JvmField
    var surface: Surface? = null

    @JvmField
    var releaseExecutor: Executor? = null

    @JvmField
    var releaseListener: Any? = null

    fun b(surface: Surface, executor: Executor, listener: Any) {
        this.surface = surface
        releaseExecutor = executor
        releaseListener = listener
    }
}
