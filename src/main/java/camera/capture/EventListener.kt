package camera.capture

/** A player analytics listener. */
interface EventListener
