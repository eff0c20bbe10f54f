package eventstore

/** A step run on the store's database, or on a cursor read from it. */
fun interface DatabaseFunction {
    fun applyTo(obj: Any): Any?
}
