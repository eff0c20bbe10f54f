package recording

/** The recorder: audioSilenced while the audio source is silenced; updateAudioState sets its audio state from it. */
class FirebaseRequest {
    @JvmField var audioSilenced = false
    @JvmField var audioState = "ACTIVE"

    fun updateAudioState(notify: Boolean) {
        audioState = if (audioSilenced) "MUTED" else "ACTIVE"
    }
}
