/*
 * A SQLiteOpenHelper over one table, favorites. Each row holds an addon's id, name and version as
 * columns beside the Java-serialized Addon. Counts and lookups query the id or name columns, and
 * loadItems deserializes the blob column in rowid order.
 */
package com.eltenex.subaddons.sync.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eltenex.subaddons.sync.SyncActions;
import com.eltenex.subaddons.sync.model.Addon;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * The favorite addons, one row each, kept in the order they were added. The whole addon is stored
 * serialized beside its id, name and version.
 */
public class AddonDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "addons.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "favorites";

    public AddonDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because id is UNIQUE, a second insert with the same id conflicts, and addItem's
        // CONFLICT_REPLACE resolves that by replacing the row.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER UNIQUE, name TEXT, version INTEGER, addon BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any change of DATABASE_VERSION drops the table, so every stored favorite is lost on
        // upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public void loadItems(SyncActions.ListCallback callback) {
        ArrayList<Addon> addons = new ArrayList<>();
        // Rowid order is insertion order. A replaced row is deleted and inserted anew, so a
        // re-added addon normally moves to the end.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"addon"}, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                // A blob that no longer deserializes throws IllegalStateException and aborts the
                // whole load.
                addons.add(fromBytes(cursor.getBlob(0)));
            }
        }
        // The callback runs at once on the caller's thread, after the cursor is closed, with an
        // empty list when there are no favorites.
        callback.onList(addons);
    }

    public int countItem(Addon addon) {
        // The UNIQUE id column keeps this count at 0 or 1.
        return countRows(addon.getId());
    }

    public boolean isAvailable(int id) {
        return countRows(id) > 0;
    }

    private int countRows(int id) {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, "id = ?",
                new String[]{String.valueOf(id)});
    }

    /** The version stored under that name, 0 when none is. */
    public int getVersion(String addonName) {
        // The name column is not unique; if several rows share a name, the first row the query
        // returns wins.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"version"}, "name = ?",
                new String[]{addonName}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public void addItem(Addon addon) {
        ContentValues values = new ContentValues();
        values.put("id", addon.getId());
        values.put("name", addon.getName());
        values.put("version", addon.getVersion());
        values.put("addon", toBytes(addon));
        // Re-adding an id overwrites its name, version and stored addon.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Returns whether a row went. */
    public boolean removeItem(int id) {
        return getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    private static byte[] toBytes(Addon addon) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(addon);
        } catch (IOException e) {
            // Any IOException becomes an unchecked exception, so callers need no try block.
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static Addon fromBytes(byte[] data) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return (Addon) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
