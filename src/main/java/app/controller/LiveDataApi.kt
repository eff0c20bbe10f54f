package app.controller

import androidx.lifecycle.Observer
import androidx.lifecycle.z_2

/** Observes a wrapped live data for Dart, and stops observing it. */
open class LiveDataApi {
    private val observers = HashMap<z_2<*>, MutableList<Observer<Any?>>>()

    @Suppress("UNCHECKED_CAST")
    open fun observe(wrapper: LiveDataWrapper, observer: Observer<*>) {
        val liveData = wrapper.liveData as z_2<Any?>
        observers.getOrPut(liveData) { ArrayList() }.add(observer as Observer<Any?>)
        liveData.e(observer)
    }

    /** Removes the observers this API added to the wrapper's live data. */
    @Suppress("UNCHECKED_CAST")
    open fun removeObserver(wrapper: LiveDataWrapper) {
        val liveData = wrapper.liveData as z_2<Any?>
        observers.remove(liveData)?.forEach { liveData.i(it) }
    }
}
