// Stand-in for a task that removes a waiter from its camera.
package l3

class k0_2(@JvmField val kind: Int, @JvmField val camera: v.m0_2.Camera, @JvmField val waiter: v.o0_2) : Runnable {
    override fun run() {
        camera.waiters.remove(waiter)
    }
}
