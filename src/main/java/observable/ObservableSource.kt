package observable

/** A value source backed by a live data. */
class ObservableSource(@JvmField val liveData: Any)
