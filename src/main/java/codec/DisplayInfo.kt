/*
 * Abstract base whose constructors each store one value: a new NodeList or LinkedHashMap chosen by
 * kind, the codec capabilities for a MIME type, or a handle, frame info or instance handle passed
 * in. Subclasses supply the abstract counts, measurements, certificate conversion and event
 * dispatch. The companion picks an OrientedDisplayInfo by orientation. moveItem works only on
 * instances that are also TimelineModel: it moves one item, tells the player worker and then
 * updates the player state.
 */
package codec

import android.media.MediaCodecInfo
import android.net.http.SslCertificate
import android.view.View
import pigeon.InstanceHandle
import display.DisplayHandle
import display.OrientedDisplayInfo
import frame.FrameInfo
import java.security.cert.X509Certificate
import java.util.Objects
import media.NodeList
import player.ItemsHolder
import player.MoveEvent
import player.TimelineModel
import util.ListUtils
import util.Preconditions

/**
 * Base class holding a single [value] that is supplied by the constructor used to create it.
 */
abstract class DisplayInfo {
    /**
     * Set exactly once, by whichever constructor built the instance.
     */
    val value: Any?

    constructor(kind: Int) {
        // Kind 4 creates an empty NodeList, and any other kind creates an empty LinkedHashMap.
        value = when (kind) {
            4 -> NodeList()
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    abstract val minCount: Int

    abstract fun getCurrentIndex(): Int

    abstract val maxCount: Int

    /**
     * Converts the given [SslCertificate] to an [X509Certificate].
     */
    abstract fun toX509Certificate(certificate: SslCertificate): X509Certificate

    constructor(codecCapabilities: MediaCodecInfo, mimeType: String) {
        // requireNonNull turns a null capabilities result into NullPointerException, which is
        // caught along with any other RuntimeException and rethrown as CapabilitiesException
        // naming the MIME type.
        value = try {
            Objects.requireNonNull(codecCapabilities.getCapabilitiesForType(mimeType))
        } catch (e: RuntimeException) {
            throw CapabilitiesException("Unable to get CodecCapabilities for mime: $mimeType", e)
        }
    }

    abstract fun measureStart(measuredView: View): Int

    abstract fun measureEnd(choiceView: View): Int

    abstract fun dispatchEvent(seen: Int, engaged: Long, isLastEvent: Boolean)

    constructor(handle: DisplayHandle?) {
        value = handle
    }

    constructor(frameInfo: FrameInfo?) {
        value = frameInfo
    }

    constructor(pigeonRegistrar: InstanceHandle) {
        value = pigeonRegistrar
    }

    companion object {
        @JvmStatic
        fun createForOrientation(handle: DisplayHandle?, orientation: Int): DisplayInfo {
            // Only orientations 0 and 1 are accepted, and each is passed on unchanged to
            // OrientedDisplayInfo.
            return when (orientation) {
                0 -> OrientedDisplayInfo(handle, 0)
                1 -> OrientedDisplayInfo(handle, 1)
                else -> throw IllegalArgumentException("invalid orientation")
            }
        }
    }

    // Moves the item at fromIndex to toIndex and hands the move on to the player worker.
    open fun moveItem(fromIndex: Int, toIndex: Int) {
        // Moving an item onto its own index returns before the thread check and before any state
        // changes.
        if (fromIndex != toIndex) {
            val fromEnd = fromIndex + 1
            // The cast throws ClassCastException for any subclass that is not a TimelineModel.
            val model = this as TimelineModel
            model.verifyApplicationThread()
            Preconditions.check(fromIndex >= 0 && fromIndex <= fromEnd && toIndex >= 0)
            val items = model.items
            val size = items.size
            val end = Math.min(fromEnd, size)
            // The target is clamped so the moved item still fits; with 5 items, fromIndex 1 and
            // toIndex 9, end is 2 and newIndex is min(9, 5 - 1) = 4, the last slot.
            val newIndex = Math.min(toIndex, size - (end - fromIndex))
            // Do nothing if the item is out of range or already at the target position.
            if (fromIndex < size && fromIndex != end && fromIndex != newIndex) {
                val oldTimeline = model.currentTimeline()
                // pendingOperations is raised before the list changes and stays raised through the
                // later updateState call.
                model.pendingOperations++
                ListUtils.moveItems(items, fromIndex, end, newIndex)
                // The new timeline is built after the move, so positionAfterChange can compare the
                // old and new timelines to keep the playback position.
                val newTimeline = ItemsHolder(items, model.itemOrder)
                val state = model.playerState
                val newState = model.maskState(
                    state,
                    newTimeline,
                    model.positionAfterChange(
                        oldTimeline,
                        newTimeline,
                        model.currentItemIndex(state),
                        model.contentPosition(model.playerState)
                    )
                )
                val order = model.itemOrder
                val worker = model.worker
                val event = MoveEvent(fromIndex, end, newIndex, order)
                // The worker receives message 19 with the move range and item order before the
                // masked state is applied through updateState.
                worker.handler.obtain(19, event).send()
                model.updateState(
                    newState,
                    0,
                    false,
                    5,
                    -9223372036854775807L,
                    -1,
                    false
                )
            }
        }
    }
}
