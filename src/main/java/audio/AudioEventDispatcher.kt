package audio

import player.PlayerComponentListener

/** Dispatches audio renderer events to the player's listener. */
class AudioEventDispatcher(@JvmField val listener: PlayerComponentListener)
