package player

import android.os.Handler
import android.os.Looper
import android.os.Message
import util.ListUtils

/** The player's playback thread: it keeps its own copy of the playlist and applies moves (19) to it. */
class PlayerWorker(looper: Looper) : Handler.Callback {
    @JvmField val items = ArrayList<Any?>()
    @JvmField val handler = Messages(Handler(looper, this))

    override fun handleMessage(message: Message): Boolean {
        if (message.what != 19) return false
        val move = message.obj as MoveEvent
        ListUtils.moveItems(items, move.fromIndex, move.toIndex, move.newFromIndex)
        return true
    }

    class Messages(private val handler: Handler) {
        fun obtain(what: Int, obj: Any?): Sendable = Sendable(handler.obtainMessage(what, obj))
    }

    class Sendable(private val message: Message) {
        fun send() = message.sendToTarget()
    }
}
