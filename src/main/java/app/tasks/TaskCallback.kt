package app.tasks

/** Receives the result of a task. */
fun interface TaskCallback {
    fun onResult(result: TaskResult)
}
