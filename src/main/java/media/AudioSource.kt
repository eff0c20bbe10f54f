package media

/** An audio source: state 2 while started; notifySilenced tells of a silenced change. */
class AudioSource(@JvmField var state: Int) {
    @JvmField var silenced = false
    @JvmField val notified = ArrayList<Boolean>()

    fun notifySilenced() {
        notified.add(silenced)
    }
}
