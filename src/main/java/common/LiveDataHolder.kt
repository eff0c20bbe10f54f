package common

import androidx.lifecycle.Observer
import androidx.lifecycle.z_2
import collection.SourceEntry

/**
 * A live data fed by other live data: sources in the order added, activeCount its observers. The
 * sources are observed only while the holder has observers.
 */
class LiveDataHolder : z_2<Any?>() {
    @JvmField val sources = Sources()
    @JvmField var activeCount = 0

    override fun e(observer: Observer<in Any?>) {
        if (observer in observers) return
        super.e(observer)
        if (activeCount++ == 0) sources.forEach { source, sourceObserver -> source.e(sourceObserver) }
    }

    override fun i(observer: Observer<in Any?>) {
        if (observer !in observers) return
        super.i(observer)
        if (--activeCount == 0) sources.forEach { source, sourceObserver -> source.i(sourceObserver) }
    }

    /** The sources as a linked list from start to end. */
    class Sources {
        @JvmField var start: SourceEntry? = null
        @JvmField var end: SourceEntry? = null
        @JvmField var size = 0

        fun get(key: Any?): SourceEntry? {
            var entry = start
            while (entry != null && entry.key != key) entry = entry.next
            return entry
        }

        @Suppress("UNCHECKED_CAST")
        fun forEach(action: (z_2<Any?>, Observer<Any?>) -> Unit) {
            var entry = start
            while (entry != null) {
                action(entry.key as z_2<Any?>, entry.value as Observer<Any?>)
                entry = entry.next
            }
        }
    }
}
