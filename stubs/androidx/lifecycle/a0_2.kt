// Stand-in for AndroidX's Observer under its short name.
package androidx.lifecycle

interface a0_2<T> : Observer<T>
