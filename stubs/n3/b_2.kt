// Stand-in for the event store's steps. Kind 8 reads every stored event for upload.
package n3

import android.database.sqlite.SQLiteDatabase
import eventstore.DatabaseFunction

class b_2(@JvmField val kind: Int) : DatabaseFunction {
    override fun applyTo(obj: Any): Any? {
        val events = ArrayList<k6.i_2>()
        (obj as SQLiteDatabase).rawQuery("SELECT _id, transport_name, payload FROM events ORDER BY _id", null).use {
            while (it.moveToNext()) events.add(k6.i_2(it.getLong(0), it.getString(1), it.getBlob(2)))
        }
        return events
    }
}
