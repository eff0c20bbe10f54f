package camera

/** A value an observable holds. */
class ObservableValue(@JvmField val value: Any?)
