package markers

/** Marker values: nullValue stands for null where null cannot be stored. */
object Markers {
    @JvmField
    val nullValue = Any()
}
