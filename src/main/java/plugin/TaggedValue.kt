package plugin

/** A value with its tag. */
class TaggedValue(@JvmField val tag: Int, @JvmField val value: Any?)
