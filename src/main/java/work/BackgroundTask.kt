package work

/** Work run in the background. */
fun interface BackgroundTask : Runnable
