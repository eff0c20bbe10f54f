/*
 * Runs one camera step chosen by kind, casting owner, first and second to the types that step
 * expects, then completes a completer; any kind besides 0, 23 and 24 is handled as a zoom step.
 */
package runnables

import app.tasks.RenderSettings
import futures.Completer
import java.util.concurrent.atomic.AtomicReference
import processing.SurfaceProcessor
import session.FlashController
import session.FocusControl
import session.ZoomControl
import zoom.ZoomValue

/**
 * Runs a camera step and completes its completer: kind 0 sets up a renderer, 23 starts the screen
 * flash, 24 focus and metering, 25 the zoom ratio.
 */
class TaskRunnable(@JvmField val owner: Any, @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Int) : Runnable {
    /**
     * Sets up a renderer: kind is fixed to 0, with settings as first and completer as second.
     */
    constructor(processor: SurfaceProcessor, settings: RenderSettings, completer: Completer) : this(processor, settings, completer, 0)

    override fun run() {
        when (kind) {
            0 -> {
                (owner as SurfaceProcessor).renderer.init(first as RenderSettings)
                (second as Completer).set(null)
            }
            23 -> {
                (owner as FlashController).flashOn = true
                // The same object in second is stored in the reference and then completed as the
                // completer.
                @Suppress("UNCHECKED_CAST")
                (first as AtomicReference<Any?>).set(second)
                (second as Completer).set(null)
            }
            // The completer receives start's result, which is true only when the action has
            // points.
            24 -> (first as Completer).set((owner as FocusControl).start(second as app.tasks.FocusAction))
            else -> {
                (owner as ZoomControl).zoomRatio = (second as ZoomValue).ratio
                (first as Completer).set(null)
            }
        }
    }
}
