// Stand-in for the map's animator registry: m registers an animator.
package z9

import android.animation.ValueAnimator

class h_2 {
    @JvmField
    val registered = ArrayList<ValueAnimator>()

    fun m(animator: ValueAnimator) {
        registered.add(animator)
    }
}
