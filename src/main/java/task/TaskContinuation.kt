package task

/** Runs after a task; gives what the chain carries on with. */
interface TaskContinuation {
    fun then(task: PendingTask): Any?
}
