package selection

/** What a track selection aims at: the viewport size, and whether rotation may swap it. */
class SelectionParameters(@JvmField val targetWidth: Int, @JvmField val targetHeight: Int, @JvmField val allowRotation: Boolean)
