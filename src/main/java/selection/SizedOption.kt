package selection

import player.FormatGroup

/** A format that may be selected; withinLimit when it fits the viewport's area limit. */
class SizedOption(
    @JvmField val rendererIndex: Int,
    @JvmField val group: FormatGroup,
    @JvmField val index: Int,
    @JvmField val parameters: SelectionParameters,
    @JvmField val support: Int,
    @JvmField val selectedSupport: Int,
    @JvmField val withinLimit: Boolean,
)
