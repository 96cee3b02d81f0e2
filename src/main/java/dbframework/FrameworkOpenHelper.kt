/*
 * Adapts the platform SQLiteOpenHelper to the OpenHelper interface, forwarding creation and
 * upgrades to the schema callback and taking its version as the database version. A null name,
 * which SQLiteOpenHelper treats as an in-memory database, passes through unchanged even with the
 * no-backup option.
 */
package dbframework

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import db.OpenHelper
import dbcallback.OpenHelperCallback
import java.io.File

/**
 * The platform's SQLiteOpenHelper, with the schema from [callback]. With [useNoBackupDirectory]
 * the file lives in the no-backup folder, out of the device's backups.
 */
class FrameworkOpenHelper(
    context: Context,
    name: String?,
    private val callback: OpenHelperCallback,
    useNoBackupDirectory: Boolean,
    @JvmField val allowDataLossOnRecovery: Boolean,
) : SQLiteOpenHelper(
    context,
    if (useNoBackupDirectory && name != null) File(context.noBackupFilesDir, name).path else name,
    null,
    callback.version,
), OpenHelper {
    override fun onCreate(db: SQLiteDatabase) = callback.onCreate(db)

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
        callback.onUpgrade(db, oldVersion, newVersion)
}
