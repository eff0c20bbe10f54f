// Stand-in for the animator-thread task of the camera animations plug-in: kind 0 cancels the set,
// kind 1 makes it the running set and starts it.
package ya

import android.animation.AnimatorSet

class b_2(@JvmField val set: AnimatorSet, @JvmField val plugin: d_2, @JvmField val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            set.cancel()
        } else {
            plugin.d = set
            set.start()
        }
    }
}
