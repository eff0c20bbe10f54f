// Stand-in for a stored event waiting for upload.
package k6

data class i_2(val id: Long, val transportName: String, val payload: ByteArray)
