// Stand-in for AndroidX MediatorLiveData's source: the live data and the observer its values go to.
package androidx.lifecycle

class y_2<T>(@JvmField val a: z_2<T>, @JvmField val b: a0_2<in T>) : a0_2<T> {
    override fun a(value: T) = b.a(value)
}
