package camera.capture

import codec.DisplayInfo

/** Collects a player's metrics: the formats in use, the playback state, and the events by batch. */
open class MetricsListener : EventListener {
    @JvmField var primaryEntry: FormatEntry? = null
    @JvmField var secondaryEntry: FormatEntry? = null
    @JvmField var tertiaryEntry: FormatEntry? = null
    @JvmField val sessionIds = SessionIdProvider()
    @JvmField var wasIdle = false
    @JvmField var playbackState = 0
    @JvmField val batches = ArrayList<EventsSnapshot>()

    open fun handleEvents(player: DisplayInfo, events: EventsSnapshot) {
        batches.add(events)
    }
}
