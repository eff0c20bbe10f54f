package collection

/** A map of work in flight by key. */
class KeyedMap : HashMap<Any?, Any?>()
