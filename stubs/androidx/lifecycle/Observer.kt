// Stand-in for AndroidX's Observer (an AAR): a receives each new value.
package androidx.lifecycle

interface Observer<T> {
    fun a(value: T)
}
