// Stand-in for the listener that clears the plug-in's running set once it ends.
package ya

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet

class c_2(@JvmField val plugin: d_2, @JvmField val set: AnimatorSet) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (plugin.d === set) plugin.d = null
    }
}
