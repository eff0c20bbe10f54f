package media

/** The callback of an audio source. */
class AudioSourceCallback(@JvmField val source: AudioSource)
