package camera

import java.util.concurrent.Future

/** Holds a value still being computed: current.value waits for it. */
class ObservableHolder(@JvmField val current: Current) {
    class Current(private val future: Future<*>) {
        val value: Any? get() = future.get()
    }
}
