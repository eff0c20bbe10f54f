// Stand-in for AndroidX's LiveData (an AAR): d the value, e observes it for good, i stops an
// observer, k sets a new value and tells every observer.
package androidx.lifecycle

open class z_2<T> {
    private var value: T? = null
    private var set = false
    protected val observers = LinkedHashSet<Observer<in T>>()

    fun d(): T? = value

    open fun e(observer: Observer<in T>) {
        if (observers.add(observer) && set) observer.a(value as T)
    }

    open fun i(observer: Observer<in T>) {
        observers.remove(observer)
    }

    open fun k(newValue: T) {
        value = newValue
        set = true
        observers.toList().forEach { it.a(newValue) }
    }
}
