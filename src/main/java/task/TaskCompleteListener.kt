package task

/** Told when a task completes. */
interface TaskCompleteListener {
    fun onComplete(task: PendingTask)
}
