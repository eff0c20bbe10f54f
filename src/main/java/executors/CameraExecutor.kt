/*
 * Serializes tasks onto a wrapped executor: execute queues each task and starts at most one drain
 * loop at a time.
 */
package executors

import android.util.Log
import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Runs tasks one at a time, in order, on the executor it wraps. */
class CameraExecutor(private val delegate: Executor) : Executor {
    private val queue = ArrayDeque<Runnable>()
    private var running = false

    override fun execute(task: Runnable) {
        synchronized(queue) {
            queue.add(task)
            if (running) return
            running = true
        }
        delegate.execute {
            while (true) {
                // running is cleared under the same lock that finds the queue empty, so a task
                // queued meanwhile is either polled by this loop or starts a new one.
                val next = synchronized(queue) { queue.poll() ?: run { running = false; null } } ?: break
                try {
                    next.run()
                } catch (e: Exception) {
                    Log.e("CameraExecutor", "A camera task failed.", e)
                }
            }
        }
    }
}
