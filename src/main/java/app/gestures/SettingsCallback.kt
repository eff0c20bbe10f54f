/*
 * Dispatches one single-argument function on kind, with target supplying the object each branch
 * works on. Kind 0 takes an optional failure cause for an ItemProcessor, publishes it and closes
 * that processor's lazily created resource. Kind 1 fills a ka.a_2 from a TypedArray. Any other
 * kind treats the argument as CameraOptions for a ya.d_2 target. Target and argument are cast
 * without checks, so a kind that does not match them throws ClassCastException.
 */
package app.gestures

import android.animation.ValueAnimator
import android.content.res.TypedArray
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.threading.AnimationThreadController
import enums.EnumOrdinals
import kotlin.jvm.internal.Lambda

class SettingsCallback(
    val kind: Int,
    val target: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val cause = p1 as Throwable?
                val owner = target as ItemProcessor
                val workerLazy = owner.lazyResource
                // With a null cause no ItemFailure is published, but the cleanup below still runs.
                if (cause != null) {
                    owner.stateHolder.update(ItemFailure(cause))
                }
                // Checking isInitialized first avoids reading value, which would create the
                // resource only to close it again.
                if (workerLazy.isInitialized()) {
                    workerLazy.value.close()
                }
                return Unit
            }
            1 -> {
                val settings = p1 as ka.a_2
                val array = target as TypedArray
                // Attributes are read by their index in the styled attribute array.
                settings.a = array.getBoolean(43, true)
                settings.b = array.getBoolean(39, true)
                settings.c = array.getBoolean(45, true)
                settings.d = array.getBoolean(47, true)
                settings.e = array.getBoolean(40, true)
                // The integer attribute indexes the EnumOrdinals.values(3) array and defaults to 2
                // when absent; a stored value outside that array's bounds throws
                // ArrayIndexOutOfBoundsException.
                settings.f = EnumOrdinals.values(3)[array.getInt(46, 2)]
                settings.g = array.getBoolean(31, true)
                settings.h = array.getBoolean(32, true)
                settings.i = array.getBoolean(41, true)
                // j is set only when both attributes 33 and 34 are present; if either is missing
                // it stays null rather than falling back to 0.0, and the floats are widened to
                // double for ScreenCoordinate.
                settings.j = if (array.hasValue(33) && array.hasValue(34)) {
                    ScreenCoordinate(array.getFloat(33, 0.0f).toDouble(), array.getFloat(34, 0.0f).toDouble())
                } else {
                    null
                }
                settings.k = array.getBoolean(38, true)
                settings.l = array.getBoolean(42, true)
                settings.m = array.getBoolean(44, true)
                settings.n = array.getBoolean(36, true)
                settings.o = array.getBoolean(35, true)
                // Every boolean here defaults to true except r, and p defaults to 1.0f, so a
                // TypedArray with none of these attributes yields exactly those values.
                settings.p = array.getFloat(49, 1.0f)
                settings.q = array.getBoolean(37, true)
                settings.r = array.getBoolean(48, false)
                return Unit
            }
            else -> {
                val cameraOptions = p1 as CameraOptions
                val cameraAnimationsPlugin = target as ya.d_2
                // The options are stored on the target before anything else, whether or not an
                // animation is started.
                cameraAnimationsPlugin.g = cameraOptions
                val listeners = cameraAnimationsPlugin.c
                // Animators are built and started only while e is true; the listener loop below
                // runs in either case.
                if (cameraAnimationsPlugin.e) {
                    val animatorSet = cameraAnimationsPlugin.a.f(cameraAnimationsPlugin.h.h, cameraOptions)
                    animatorSet.addListener(ya.c_2(cameraAnimationsPlugin, animatorSet))
                    val currentAnimatorSet = cameraAnimationsPlugin.d
                    // Any earlier animator set is posted to the animator thread with 0 and cleared
                    // from d before the new set's children are registered.
                    if (currentAnimatorSet != null) {
                        AnimationThreadController.postOnAnimatorThread(ya.b_2(currentAnimatorSet, cameraAnimationsPlugin, 0))
                        cameraAnimationsPlugin.d = null
                    }
                    // Each child of the new set is handed to b's m; the casts require every child
                    // to be a ValueAnimator and b to be a z9.h_2.
                    for (animator in animatorSet.childAnimations) {
                        (cameraAnimationsPlugin.b as z9.h_2).m(animator as ValueAnimator)
                    }
                    // The new set is posted last, with 1, after its listener and children are in
                    // place.
                    AnimationThreadController.postOnAnimatorThread(ya.b_2(animatorSet, cameraAnimationsPlugin, 1))
                }
                val it = listeners.iterator()
                while (it.hasNext()) {
                    val listener = it.next()
                    // A listener whose a returns false for these options is dropped from c, and
                    // one that returns true stays for later calls.
                    if (!listener.a(cameraOptions)) {
                        listeners.remove(listener)
                    }
                }
                return Unit
            }
        }
    }
}
