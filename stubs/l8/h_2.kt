// Stand-in for the transport uploader: no backend is reached here; I takes an event for upload and
// keeps it with its attempt number.
package l8

class h_2 {
    @JvmField
    val uploaded = ArrayList<Pair<k6.i_2, Int>>()

    fun I(event: k6.i_2, attempt: Int, retry: Boolean) {
        uploaded.add(event to attempt)
    }
}
