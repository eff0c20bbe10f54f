// Stand-in for AndroidX's LifecycleOwner.
package androidx.lifecycle

interface q_2
