package player

/** A group of formats of one track. */
class FormatGroup(vararg formats: MediaFormat) {
    @JvmField val formats: Array<MediaFormat> = arrayOf(*formats)
    @JvmField val length = formats.size
}
