package player

import util.Event

/** Tells a listener a flag changed; kind 2 is skip-silence. */
class FlagChangedEvent(@JvmField val kind: Int, @JvmField val value: Boolean) : Event {
    override fun invoke(obj: Any?) = (obj as PlayerListener).onFlagChanged(kind, value)
}
