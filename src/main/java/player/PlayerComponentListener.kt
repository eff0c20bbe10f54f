package player

/** The player's listener of its renderers. */
class PlayerComponentListener(@JvmField val player: PlayerImpl)
