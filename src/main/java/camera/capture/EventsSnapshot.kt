package camera.capture

import cameracore.Subject
import player.FlagSet

/** The events of one batch: their flags and the records of each. */
class EventsSnapshot(@JvmField val flags: FlagSet, records: Map<Int, Any?>) : Subject {
    @JvmField
    val records: Map<Int, Any?> = flags.flags.associateWith { records[it] }
}
