/*
 * Keeps events waiting for upload in a SQLite database at version 1, built from a bundled SQL
 * script when the file is first created. Callers wrap work in inTransaction, read batches per
 * destination with loadEvents and raise dropped-event counters through recordDropped. withCursor
 * and joinIds help build and read queries.
 */
package eventstore

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import delivery.DeliveryContext
import delivery.DeliveryEvent
import reporting.DropReason

/**
 * The SQLite store of events waiting for upload (schema in eventstore/schema.sql), with its clock
 * and its limits.
 */
class EventDatabase(context: Context, name: String?, @JvmField val clock: Clock, @JvmField val config: StoreConfig) :
    SQLiteOpenHelper(context, name, null, 1), MetricsRecorder {

    override fun onCreate(db: SQLiteDatabase) {
        // Loads schema.sql from this class's package, and a missing resource throws. Statements
        // are split at every semicolon, so the script may contain semicolons only between
        // statements.
        val schema = EventDatabase::class.java.getResourceAsStream("schema.sql")!!.bufferedReader().use { it.readText() }
        schema.split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { db.execSQL(it) }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun database(): SQLiteDatabase = writableDatabase

    /** Runs the function on the database in one transaction and returns its result. */
    fun inTransaction(function: DatabaseFunction): Any? {
        val db = database()
        db.beginTransaction()
        try {
            // If the function throws, the success mark is skipped and endTransaction rolls back
            // every change.
            val result = function.applyTo(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    /** Up to limit events for the context's backend, priority and extras, oldest first. */
    fun loadEvents(db: SQLiteDatabase, context: DeliveryContext, limit: Int): ArrayList<StoredEvent> {
        val events = ArrayList<StoredEvent>()
        // Extras are matched as upper-case hex, the form SQLite's hex() returns: bytes 0x0A and
        // 0xFF give 0AFF.
        val extras = context.data?.joinToString("") { "%02X".format(it) }
        db.query("events", arrayOf("_id", "transport_name", "timestamp_ms", "payload"),
            "backend_name = ? AND priority = ? AND " + if (extras == null) "extras IS NULL" else "hex(extras) = ?",
            listOfNotNull(context.name, context.priority.ordinal.toString(), extras).toTypedArray(), null, null, "_id", limit.toString()).use {
            while (it.moveToNext()) {
                // Columns are read by position in the query's column order, and metadata stays
                // empty.
                events.add(StoredEvent(it.getLong(0), context, DeliveryEvent(it.getString(1), it.getBlob(3), it.getLong(2), emptyMap())))
            }
        }
        return events
    }

    override fun recordDropped(count: Long, reason: DropReason, logSource: String) {
        inTransaction { db ->
            db as SQLiteDatabase
            val updated = db.compileStatement(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?"
            ).run {
                bindLong(1, count)
                bindString(2, logSource)
                bindLong(3, reason.number.toLong())
                executeUpdateDelete()
            }
            // No row exists yet for this source and reason, so the counter starts at count:
            // dropping 2 and then 3 events for one pair leaves 5.
            if (updated == 0) {
                db.execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)",
                    arrayOf<Any>(logSource, reason.number, count))
            }
        }
    }

    fun interface Clock {
        fun now(): Long
    }

    companion object {
        /** Runs the function on the cursor and closes it. */
        @JvmStatic
        fun withCursor(cursor: Cursor, function: DatabaseFunction): Any? = cursor.use { function.applyTo(it) }

        /** The ids as an SQL list, such as (4,7). */
        @JvmStatic
        fun joinIds(ids: Iterable<*>): String = ids.joinToString(",", "(", ")")
    }
}
