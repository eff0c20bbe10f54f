package processing

import app.tasks.RenderSettings
import gl.InputFormat
import java.util.concurrent.atomic.AtomicBoolean

/** A GL renderer: set up once on its GL thread, then configured for its input. */
class RenderEngine {
    @JvmField val initialized = AtomicBoolean(false)
    @JvmField var glThread: Thread? = null
    @JvmField var inputFormat = InputFormat.DEFAULT
    @JvmField var currentTarget: Any? = null
    @JvmField var configurations = 0
    @JvmField var settings: RenderSettings? = null

    fun init(settings: RenderSettings) {
        this.settings = settings
        glThread = Thread.currentThread()
        initialized.set(true)
    }

    fun configure(target: Any?) {
        currentTarget = target
        configurations++
    }
}
