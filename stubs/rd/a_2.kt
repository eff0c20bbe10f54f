// Stand-in for the HTTP client's task-queue task: its name, whether it is a daemon, and a() that
// runs it once and gives the delay in ns until its next run, -1 to stop.
package rd

abstract class a_2(@JvmField val name: String, @JvmField val daemon: Boolean) {
    abstract fun a(): Long
}
