package app.tasks

/** What a finished task gives back. */
class TaskOutcome(@JvmField val value: Any?)
