package processing

import futures.Completer
import java.util.concurrent.Executor

/** Processes camera frames with its renderer on its GL executor, and takes snapshots of them. */
open class SurfaceProcessor(@JvmField val executor: Executor) {
    @JvmField val renderer = RenderEngine()
    @JvmField val snapshots = ArrayList<Pair<Int, Int>>()

    fun submit(task: Runnable, onFailure: com.mapbox.bindgen.a_2) {
        executor.execute {
            try {
                task.run()
            } catch (e: RuntimeException) {
                onFailure.a(e)
            }
        }
    }

    fun snapshot(quality: Int, rotation: Int, completer: Completer) = submit({
        snapshots.add(quality to rotation)
        completer.set(null)
    }, com.mapbox.bindgen.a_2(2))
}
