/*
 * SQLiteOpenHelper that builds five tables from ApiConfig's DatafieldBean descriptions on first
 * creation. It offers insert, update, upsert, delete and query, all taking and returning maps. On
 * the way in, toContentValues filters each map's entries and gives them their types. On the way
 * out, query runs a parameterised SELECT and turns each cursor row back into a map of column to
 * Long, Double, String or null. Writes go through getWritableDatabase and reads through
 * getReadableDatabase of this helper.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tordafen.miao.model.DatafieldBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The local chat store, one SQLite file per user, with the tables that ApiConfig describes. Rows go
 * in and come out as maps of column to value; only the bean's columns are written. Values always
 * travel as parameters; the where, order and limit text that callers pass is their own SQL.
 */
public class ChatDatabase extends SQLiteOpenHelper {

    /** Set by callers that run their own statements on the store. */
    public static SQLiteDatabase db;

    /**
     * Columns named here are created as INTEGER DEFAULT 0; every other column becomes TEXT.
     */
    private static final List<String> NUMERIC_COLUMNS = Arrays.asList("state", "flag", "viewed", "picked", "timeline", "unread_count", "last_flag", "hidden");

    public ChatDatabase(Context context, String name) {
        // Version 1 with no cursor factory; the name chooses the per-user file.
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // e.g. a bean with listfield [id, state, body] yields CREATE TABLE IF NOT EXISTS then its
        // table with (id TEXT, state INTEGER DEFAULT 0, body TEXT).
        for (DatafieldBean bean : new DatafieldBean[]{ApiConfig.messageTable(), ApiConfig.sessionTable(),
                ApiConfig.roleTable(), ApiConfig.blockTable(), ApiConfig.qchatTable()}) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(bean.table).append(" (");
            for (int i = 0; i < bean.listfield.size(); i++) {
                String column = bean.listfield.get(i);
                // The separator is left out before the first column, so the list has no leading
                // comma.
                sql.append(i == 0 ? "" : ", ").append(column)
                        .append(NUMERIC_COLUMNS.contains(column) ? " INTEGER DEFAULT 0" : " TEXT");
            }
            database.execSQL(sql.append(")").toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * Returns the new rowid, or -1 when SQLiteDatabase.insert fails.
     */
    public long insert(Map values, DatafieldBean bean) {
        return getWritableDatabase().insert(bean.table, null, toContentValues(values, bean, null));
    }

    public long saveMessage(Map values, DatafieldBean bean) {
        return insert(values, bean);
    }

    /** Updates the rows that where selects, args filling its placeholders. */
    public int update(Map values, DatafieldBean bean, String where, String[] args) {
        return getWritableDatabase().update(bean.table, toContentValues(values, bean, null), where, args);
    }

    /** Updates the rows whose column key holds values' entry for key. */
    public int updateByKey(Map values, DatafieldBean bean, String key) {
        Object keyValue = values.get(key);
        // The key column is skipped in the SET list, so it is only matched and never rewritten.
        return getWritableDatabase().update(bean.table, toContentValues(values, bean, key), key + "=?",
                new String[]{keyValue == null ? null : keyValue.toString()});
    }

    public int update(Map values, DatafieldBean bean, String key) {
        return updateByKey(values, bean, key);
    }

    /** updateByKey, or insert when no row has that key. */
    public void upsert(Map values, DatafieldBean bean, String key) {
        // The insert happens only when the update touched 0 rows; values then goes in whole, key
        // included.
        if (updateByKey(values, bean, key) == 0) {
            insert(values, bean);
        }
    }

    public int delete(DatafieldBean bean, String where, String[] args) {
        return getWritableDatabase().delete(bean.table, where, args);
    }

    /**
     * Rows, rowid included, whose columns key1..key3 (the non-null ones) equal values' entries
     * for them; extra follows the where clause as it is (" AND ...", " ORDER BY ... LIMIT n").
     * A pair from_X, to_X is a chat: each of its two values stands in either column, so the rows
     * of both directions match.
     */
    public List<Map> query(Map values, DatafieldBean bean, String key1, String key2, String key3, String extra) {
        List<String> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT rowid, * FROM ").append(bean.table).append(" WHERE 1=1");
        // Chat mode needs key1 to be from_X and key2 to be exactly to_X, e.g. from_uid and to_uid.
        boolean chat = key1 != null && key1.startsWith("from_") && ("to_" + key1.substring(5)).equals(key2);
        for (String key : new String[]{key1, key2, key3}) {
            if (key != null) {
                Object value = values.get(key);
                // In chat mode, key1 and key2 each add the same (from OR to) test with their own
                // value, while key3 is always a plain equality. e.g. from_uid=a and to_uid=b give
                // (from_uid=? OR to_uid=?) AND (from_uid=? OR to_uid=?) with args a, a, b, b.
                boolean end = chat && !key.equals(key3);
                sql.append(" AND ").append(end ? "(" + key1 + "=? OR " + key2 + "=?)" : key + "=?");
                // A missing value binds as the empty string, not NULL, so it matches only cells
                // holding empty text.
                args.addAll(Collections.nCopies(end ? 2 : 1, value == null ? "" : value.toString()));
            }
        }
        // extra is appended raw, so it must begin with a space.
        if (extra != null) {
            sql.append(extra);
        }
        List<Map> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when reading fails.
        try (Cursor cursor = getReadableDatabase().rawQuery(sql.toString(), args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                Map<String, Object> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Values keep SQLite's storage type: integers come back as Long, not Integer;
                    // reals come back as Double; the rest goes through getString.
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            row.put(cursor.getColumnName(i), cursor.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row.put(cursor.getColumnName(i), cursor.getDouble(i));
                            break;
                        case Cursor.FIELD_TYPE_NULL:
                            row.put(cursor.getColumnName(i), null);
                            break;
                        default:
                            row.put(cursor.getColumnName(i), cursor.getString(i));
                    }
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** As the six-argument query, then " ORDER BY orderColumn direction" and the limit text. */
    public List<Map> query(Map values, DatafieldBean bean, String key1, String key2, String key3, String extra,
                           String orderColumn, String direction, String limit) {
        // e.g. orderColumn timeline, direction DESC and limit LIMIT 20 append ORDER BY timeline
        // DESC LIMIT 20; limit must carry its own keyword, and a null extra counts as empty.
        return query(values, bean, key1, key2, key3, (extra == null ? "" : extra) + " ORDER BY " + orderColumn + " " + direction + " " + limit);
    }

    /**
     * Same as the six-argument query; no ordering is added.
     */
    public List<Map> queryOrdered(Map values, DatafieldBean bean, String key1, String key2, String key3, String extra) {
        return query(values, bean, key1, key2, key3, extra);
    }

    /**
     * skip names one column to leave out, or is null for none.
     */
    private static ContentValues toContentValues(Map values, DatafieldBean bean, String skip) {
        ContentValues contentValues = new ContentValues();
        for (Object entry : values.entrySet()) {
            String column = String.valueOf(((Map.Entry) entry).getKey());
            Object value = ((Map.Entry) entry).getValue();
            // An empty listfield lets every column through; otherwise columns the bean does not
            // list are dropped silently.
            if (column.equals(skip) || !bean.listfield.isEmpty() && !bean.listfield.contains(column)) {
                continue;
            }
            if (value == null) {
                contentValues.putNull(column);
            } else if (value instanceof Double || value instanceof Float) {
                contentValues.put(column, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                contentValues.put(column, ((Number) value).longValue());
            } else {
                contentValues.put(column, value.toString());
            }
        }
        return contentValues;
    }
}
