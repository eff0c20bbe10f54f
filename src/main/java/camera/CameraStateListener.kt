/*
 * Records every camera state it is handed, in arrival order.
 */
package camera

import androidx.lifecycle.a0_2

/** Follows a camera's state. */
open class CameraStateListener : a0_2<Any?> {
    @JvmField
    val states = ArrayList<Any?>()

    override fun a(value: Any?) {
        states.add(value)
    }
}
