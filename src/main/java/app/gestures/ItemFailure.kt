package app.gestures

/** Processing failed with the cause. */
data class ItemFailure(val cause: Throwable)
