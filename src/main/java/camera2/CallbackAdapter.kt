package camera2

/** Adapts a callback to its target. */
class CallbackAdapter(@JvmField val target: Any)
