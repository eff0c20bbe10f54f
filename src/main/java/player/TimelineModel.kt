package player

import android.net.http.SslCertificate
import android.os.Looper
import android.view.View
import codec.DisplayInfo
import java.security.cert.X509Certificate

/**
 * A player's playlist on its application thread: the items, their order, where playback stands,
 * and the worker the changes are handed on to.
 */
class TimelineModel(private val applicationLooper: Looper) : DisplayInfo(0) {
    @JvmField val items = ArrayList<Any?>()
    @JvmField var itemOrder: Any? = null
    @JvmField var playerState = State(ItemsHolder(emptyList(), null), 0, 0L)
    @JvmField var pendingOperations = 0
    @JvmField val worker = PlayerWorker(applicationLooper)

    /** Where playback stands: the timeline, the current item and its position. */
    data class State(val timeline: ItemsHolder, val itemIndex: Int, val positionMs: Long)

    fun verifyApplicationThread() =
        check(Looper.myLooper() == applicationLooper) { "Player is accessed on the wrong thread." }

    fun currentTimeline(): ItemsHolder = ItemsHolder(items, itemOrder)

    fun currentItemIndex(state: State): Int = state.itemIndex

    fun contentPosition(state: State): Long = state.positionMs

    /** The current item's index in the new timeline, at the same position. */
    fun positionAfterChange(old: ItemsHolder, new: ItemsHolder, index: Int, position: Long): Pair<Int, Long> {
        val item = old.items.getOrNull(index) ?: return index to position
        return new.items.indexOfFirst { it === item } to position
    }

    fun maskState(state: State, timeline: ItemsHolder, position: Pair<Int, Long>): State =
        state.copy(timeline = timeline, itemIndex = position.first, positionMs = position.second)

    fun updateState(state: State, discontinuity: Int, seek: Boolean, reason: Int, startMs: Long, oldIndex: Int, repeat: Boolean) {
        playerState = state
    }

    override val minCount: Int get() = 0

    override val maxCount: Int get() = items.size

    override fun getCurrentIndex(): Int = playerState.itemIndex

    override fun toX509Certificate(certificate: SslCertificate): X509Certificate = throw UnsupportedOperationException()

    override fun measureStart(measuredView: View): Int = throw UnsupportedOperationException()

    override fun measureEnd(choiceView: View): Int = throw UnsupportedOperationException()

    override fun dispatchEvent(seen: Int, engaged: Long, isLastEvent: Boolean) = throw UnsupportedOperationException()
}
