package eventstore

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import reporting.DropReason

/**
 * The SQLite store of events waiting for upload (schema in eventstore/schema.sql): s its clock,
 * config (also u) its limits.
 */
class EventDatabase(context: Context, name: String?, @JvmField val s: Clock, @JvmField val config: StoreConfig) :
    SQLiteOpenHelper(context, name, null, 1), MetricsRecorder {

    val u: StoreConfig get() = config

    override fun onCreate(db: SQLiteDatabase) {
        val schema = EventDatabase::class.java.getResourceAsStream("schema.sql")!!.bufferedReader().use { it.readText() }
        schema.split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { db.execSQL(it) }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun a(): SQLiteDatabase = writableDatabase

    fun database(): SQLiteDatabase = a()

    /** Runs the function on the database in one transaction and returns its result. */
    fun m(function: DatabaseFunction): Any? {
        val db = a()
        db.beginTransaction()
        try {
            val result = function.applyTo(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    fun z(count: Int, reason: DropReason, logSource: String) = recordDropped(count.toLong(), reason, logSource)

    override fun recordDropped(count: Long, reason: DropReason, logSource: String) {
        m { db ->
            db as SQLiteDatabase
            val updated = db.compileStatement(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?"
            ).run {
                bindLong(1, count)
                bindString(2, logSource)
                bindLong(3, reason.number.toLong())
                executeUpdateDelete()
            }
            if (updated == 0) {
                db.execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)",
                    arrayOf<Any>(logSource, reason.number, count))
            }
        }
    }

    fun interface Clock {
        fun e(): Long
    }

    companion object {
        /** Runs the function on the cursor and closes it. */
        @JvmStatic
        fun C(cursor: Cursor, function: DatabaseFunction): Any? = cursor.use { function.applyTo(it) }
    }
}
