package player

import util.Event

/** The player: whether silence is skipped, and the listeners its events go to. */
class PlayerImpl {
    @JvmField var skipSilenceEnabled = false
    @JvmField val listeners = Listeners()

    /** The player's listeners; sendEvent hands an event to each, with its id recorded. */
    class Listeners {
        @JvmField val listeners = ArrayList<PlayerListener>()
        @JvmField val sent = ArrayList<Int>()

        fun sendEvent(id: Int, event: Event) {
            sent.add(id)
            listeners.forEach { event.invoke(it) }
        }
    }
}
