/*
 * Opens traffic.db at version 1 and creates the traffic table on first use. onUpgrade does
 * nothing, so raising the version number would leave the table as it is.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The push traffic store: one "traffic" table with a row per message sent or received.
 */
public final class TrafficDatabaseHelper extends SQLiteOpenHelper {
    /** Held while the helper is made and while rows are written. */
    public static final Object databaseLock = new Object();

    public TrafficDatabaseHelper(Context context) {
        super(context, "traffic.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes the statement harmless when the table already exists, and the _id
        // column numbers the rows by itself.
        db.execSQL("CREATE TABLE IF NOT EXISTS traffic (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT,"
                + " message_ts INTEGER, network_type INTEGER, bytes INTEGER, rcv INTEGER, imsi TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
