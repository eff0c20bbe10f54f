package camera

/** Selects the cameras that face one way. */
data class LensFacingFilter(@JvmField val lensFacing: Int)
