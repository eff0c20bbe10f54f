package codec

/** The codec callback of an encoder session; codecReset once its codec was reset. */
class PendingRequest(@JvmField val session: FirebaseRequest) {
    @JvmField
    var codecReset = false
}
