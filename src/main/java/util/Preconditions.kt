/*
 * Exposes Kotlin's require to Java: a false argument throws IllegalArgumentException.
 */
package util

/** Argument checks. */
object Preconditions {
    @JvmStatic
    fun check(valid: Boolean) = require(valid)
}
