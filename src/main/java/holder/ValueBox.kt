package holder

/** Holds a value. */
class ValueBox(@JvmField val value: Any?)
