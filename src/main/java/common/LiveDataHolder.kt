package common

import androidx.lifecycle.Observer
import androidx.lifecycle.z_2
import collection.SourceEntry

/** A live data fed by other live data: sources in the order added, activeCount its observers. */
class LiveDataHolder : z_2<Any?>() {
    @JvmField val sources = Sources()
    @JvmField var activeCount = 0

    override fun e(observer: Observer<in Any?>) {
        activeCount++
        super.e(observer)
    }

    override fun i(observer: Observer<in Any?>) {
        activeCount--
        super.i(observer)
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
    }
}
