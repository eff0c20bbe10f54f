package selection

import player.FormatGroup

/** A format that may be selected, under a label. */
class LabeledOption(
    @JvmField val rendererIndex: Int,
    @JvmField val group: FormatGroup,
    @JvmField val index: Int,
    @JvmField val parameters: SelectionParameters,
    @JvmField val support: Int,
    @JvmField val label: String,
)
