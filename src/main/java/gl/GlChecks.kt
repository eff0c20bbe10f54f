/*
 * Guards that throw IllegalStateException through check when a renderer flag or the calling thread
 * is not as expected.
 */
package gl

import java.util.concurrent.atomic.AtomicBoolean

/** GL state checks. */
object GlChecks {
    @JvmStatic
    fun checkFlag(flag: AtomicBoolean, expected: Boolean) = check(flag.get() == expected) { "Renderer is not in the expected state." }

    @JvmStatic
    fun checkThread(thread: Thread) = check(Thread.currentThread() == thread) { "Not on the GL thread." }
}
