package render

/** The size and format a surface is shown at. */
data class SurfaceConfig(@JvmField val width: Int, @JvmField val height: Int, @JvmField val format: Int)
