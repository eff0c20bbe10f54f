// Stand-in for the HTTP client's byte string: u the empty one.
package ce

object k_2 {
    @JvmField
    val u = ByteArray(0)
}
