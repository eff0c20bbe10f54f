// Stand-in for the event store's cursor step that reads the drop counts: each row goes into the
// map under its log source as (reason, count); the window runs from the last metrics upload to
// the store's clock now; the metrics are built from the builder.
package a6

import android.database.Cursor
import android.database.DatabaseUtils
import eventstore.DatabaseFunction

class d_2(@JvmField val store: Any, @JvmField val map: HashMap<Any?, Any?>, @JvmField val builder: w8.t_2, @JvmField val kind: Int) :
    DatabaseFunction {
    override fun applyTo(obj: Any): Any? {
        val cursor = obj as Cursor
        while (cursor.moveToNext()) {
            @Suppress("UNCHECKED_CAST")
            val drops = map.getOrPut(cursor.getString(0)) { ArrayList<Any?>() } as ArrayList<Any?>
            drops.add(reporting.DropReason.values().first { it.number == cursor.getInt(1) } to cursor.getLong(2))
        }
        builder.t = map.entries.map { it.key to it.value }
        val eventStore = store as eventstore.EventDatabase
        builder.s_2 = DatabaseUtils.longForQuery(eventStore.database(), "SELECT last_metrics_upload_ms FROM global_log_event_state", null) to
            eventStore.clock.now()
        @Suppress("UNCHECKED_CAST")
        return n6.a_2(builder.s_2, builder.t as List<Any?>, builder.u, builder.r as String)
    }
}
