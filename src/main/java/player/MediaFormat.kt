package player

/** A track's format: its size (-1 when unknown); buildUpon gives a builder that starts from it. */
open class MediaFormat(@JvmField val width: Int, @JvmField val height: Int) {
    constructor(builder: MediaFormatBuilder) : this(builder.width, builder.height)

    fun buildUpon() = MediaFormatBuilder().also {
        it.width = width
        it.height = height
    }
}
