package camera

import androidx.lifecycle.a0_2

/** An observer that hands each value on to the observer it holds. */
class ObserverHolder(@JvmField val kind: Int, @JvmField val observer: a0_2<Any?>) : a0_2<Any?> {
    override fun a(value: Any?) = observer.a(value)
}
