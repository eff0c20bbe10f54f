package app.tasks

/** The result of a task. */
class TaskResult(@JvmField val value: Any?)
