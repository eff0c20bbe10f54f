package session

import java.util.concurrent.ScheduledExecutorService

/** The camera's flash: scheduler times its steps; flashOn while the screen flash is lit. */
class FlashController(@JvmField val scheduler: ScheduledExecutorService) {
    @JvmField
    var flashOn = false
}
