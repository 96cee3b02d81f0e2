/*
 * Persists transport events in SQLite at schema version 1. onCreate builds the four tables and
 * seeds the metrics state row with the clock's time, recordDroppedEvents keeps one running count
 * per log source and reason, and tryWithCursor lets callers read a cursor and have it closed.
 */
package eventstore

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import metrics.DropReason

/** A step run on what the store reads (a cursor, a row). */
fun interface StoreFunction {
    fun apply(t: Any?): Any?
}

/** The wall clock the store stamps and ages events by, in milliseconds. */
fun interface EventClock {
    fun getTime(): Long
}

/** How long an event may wait to be sent before it is dropped, in milliseconds. */
class EventStoreConfig(@JvmField val maxEventAge: Long)

/**
 * The transport's event store in SQLite: the events waiting to be sent, the contexts (backend,
 * priority, extras) they go to, the counts of dropped events per log source and reason, and when
 * those counts were last uploaded.
 */
class EventDatabaseStore(
    context: Context,
    name: String?,
    @JvmField val clock: EventClock,
    @JvmField val config: EventStoreConfig,
) : SQLiteOpenHelper(context, name, null, 1) {

    /**
     * writableDatabase opens or creates the file, running onCreate the first time, so every store
     * method goes through here.
     */
    fun getDatabase(): SQLiteDatabase = writableDatabase

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)")
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))")
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)")
        // Seeding the single state row at creation means last_metrics_upload_ms holds a real time
        // from the start instead of the row being missing.
        val state = ContentValues()
        state.put("last_metrics_upload_ms", clock.getTime())
        db.insert("global_log_event_state", null, state)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** Adds [count] to the events of [logSource] dropped for [reason]. */
    fun recordDroppedEvents(count: Int, reason: DropReason, logSource: String?) {
        val db = getDatabase()
        // The update and the fallback insert run in one transaction, so they commit together, or
        // neither does if either throws.
        db.beginTransaction()
        try {
            val updated = db.compileStatement("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?").use {
                // All values are bound as text; SQLite's type affinity still compares the INTEGER
                // reason column, and adds to the count, numerically.
                it.bindAllArgsAsStrings(arrayOf(count.toString(), logSource, reason.number.toString()))
                it.executeUpdateDelete()
            }
            // No updated row means this source and reason have no row yet: the first 3 drops for
            // reason 2 insert a count of 3, and the next 4 raise it to 7.
            if (updated == 0) {
                val row = ContentValues()
                row.put("log_source", logSource)
                row.put("reason", reason.number)
                row.put("events_dropped_count", count)
                db.insert("log_event_dropped", null, row)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        /** Runs [function] on [cursor] and closes the cursor, whatever happens. */
        @JvmStatic
        fun tryWithCursor(cursor: Cursor, function: StoreFunction): Any? {
            // The cursor is closed once the function returns or throws, so the function must not
            // keep the cursor for later use.
            try {
                return function.apply(cursor)
            } finally {
                cursor.close()
            }
        }
    }
}
