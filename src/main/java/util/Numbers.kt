package util

/** Number helpers. */
object Numbers {
    /** numerator / denominator rounded to the nearest integer, halves up. */
    @JvmStatic
    fun divideRounded(numerator: Int, denominator: Int): Int = Math.floorDiv(numerator + denominator / 2, denominator)
}
