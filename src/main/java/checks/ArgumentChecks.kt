package checks

/** Argument checks. */
object ArgumentChecks {
    @JvmStatic
    fun check(message: String, valid: Boolean) {
        // Throws IllegalArgumentException with the message when valid is false.
        require(valid) { message }
    }
}
