/*
 * Opens, checks and prunes the upload controller's SQLite database, whose single table is created
 * when the helper first opens it.
 */
package measurement

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The upload controller's database: trigger_uris holds the trigger URIs met, by time. */
class MeasurementDatabase(controller: UploadController) : UploadComponent(controller) {
    private val context = controller.service.context
    private val helper = object : SQLiteOpenHelper(context, NAME, null, 1) {
        override fun onCreate(db: SQLiteDatabase) =
            db.execSQL("CREATE TABLE trigger_uris (trigger_uri TEXT NOT NULL, timestamp_millis INTEGER NOT NULL)")

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    fun getWritableDatabase(): SQLiteDatabase = helper.writableDatabase

    /**
     * Looks only for the file, so this is false until a database is first opened.
     */
    fun isAvailable() = context.getDatabasePath(NAME).exists()

    /** Deletes rows older than 60 days. */
    fun pruneExpiredData() {
        // 60 × 86,400,000 ms = 5,184,000,000, past Int range, hence the Long literal.
        val oldest = System.currentTimeMillis() - 60 * 86_400_000L
        getWritableDatabase().delete("trigger_uris", "timestamp_millis < ?", arrayOf(oldest.toString()))
    }

    companion object {
        const val NAME = "measurement.db"
    }
}
