package camera.capture

import media.StyleDataRequest
import player.PlaybackTimeline

/** Names the playback session of a media period: one id per timeline and period. */
class SessionIdProvider {
    private val ids = HashMap<Pair<Any?, Any?>, String>()

    fun getSessionId(timeline: PlaybackTimeline?, period: StyleDataRequest): String =
        ids.getOrPut(timeline?.id to period.periodUid) { "session-${ids.size + 1}" }
}
