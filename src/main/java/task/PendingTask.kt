package task

/** A task whose outcome may still come. */
class PendingTask(@JvmField val result: Any?)
