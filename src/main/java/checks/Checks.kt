package checks

/** State checks. */
object Checks {
    /**
     * Throws IllegalStateException with the message when valid is false.
     */
    @JvmStatic
    fun checkState(message: String, valid: Boolean) = check(valid) { message }
}
