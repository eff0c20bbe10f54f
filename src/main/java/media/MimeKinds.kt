package media

/** MIME type kinds. */
object MimeKinds {
    @JvmStatic
    fun isImage(mimeType: String): Boolean = mimeType.substringBefore('/') == "image"
}
