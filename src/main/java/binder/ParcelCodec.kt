package binder

/** Parcel helpers: marker tags a request written to a parcel. */
object ParcelCodec {
    @JvmField
    val marker = 1
}
