// Stand-in for a cue helper: w pairs cues with their duration.
package i0

object w_2 {
    @JvmStatic
    fun w(cues: List<Any?>, durationUs: Long): Any = cues to durationUs
}
