package selection

import collect.FrozenList
import player.FormatGroup

/** Makes the options of a group's formats. */
interface OptionFactory {
    fun create(rendererIndex: Int, group: FormatGroup, supports: IntArray): FrozenList
}
