// Stand-in for Camera2's 3A waiter owner: g the timeout in ns, c the scheduler, d the camera.
package v

import java.util.concurrent.ScheduledExecutorService

class m0_2(@JvmField val g: Long, @JvmField val c: ScheduledExecutorService, @JvmField val d: Camera) {
    class Camera(@JvmField val c: java.util.concurrent.Executor) {
        @JvmField
        val waiters = ArrayList<o0_2>()

        fun a(waiter: o0_2) {
            waiters.add(waiter)
        }
    }
}
