package events

/** An event handed to a callback. */
class EventCallback(@JvmField val value: Any?)
