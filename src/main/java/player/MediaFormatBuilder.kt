package player

/** Builds a media format. */
class MediaFormatBuilder {
    @JvmField var width = -1
    @JvmField var height = -1
}
