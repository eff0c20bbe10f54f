// Stand-in for the map SDK's animator thread, here the main thread: postOnAnimatorThread posts to
// it, b runs a target there, a runs it at once.
package com.mapbox.maps.threading

import android.os.Handler
import android.os.Looper
import app.function.AnimationTarget

object AnimationThreadController {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun postOnAnimatorThread(task: Runnable) {
        handler.post(task)
    }

    @JvmStatic
    fun a(target: AnimationTarget) = target.invoke()

    @JvmStatic
    fun b(target: AnimationTarget) = postOnAnimatorThread { target.invoke() }
}
