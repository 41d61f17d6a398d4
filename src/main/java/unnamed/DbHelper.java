/*
 * Keeps one table of playback positions in a SQLite file, with the columns id, path, position and
 * percentage. The player looks rows up by path through getAllDurationFiles, then either updates a
 * row by its id or inserts a new one. Nothing here stops two rows from sharing a path.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Saved playback positions: one row a video path, with the position in ms and the percentage
 * watched.
 */
public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context) {
        // Version 1, so onCreate runs only when the database file does not exist yet.
        super(context, "video_duration.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE durations (id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT, position INTEGER, percentage INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertData(String path, long position, int percentage) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("position", position);
        values.put("percentage", percentage);
        // Appends a row without looking for an existing path; callers check savedRow first.
        getWritableDatabase().insert("durations", null, values);
    }

    public void updateData(VideoItem item) {
        ContentValues values = new ContentValues();
        values.put("path", item.getVideo_path());
        values.put("position", item.getDuration());
        values.put("percentage", item.getPercentage());
        // Matched by id, so the item must come from getAllDurationFiles, which fills the id.
        getWritableDatabase().update("durations", values, "id = ?", new String[]{String.valueOf(item.getId())});
    }

    public ArrayList<VideoItem> getAllDurationFiles() {
        ArrayList<VideoItem> list = new ArrayList<>();
        // try-with-resources closes the cursor even when reading fails. The column order here is
        // what the indexes 0 to 3 below rely on.
        try (Cursor cursor = getReadableDatabase().query("durations", new String[]{"id", "path", "position", "percentage"},
                null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                VideoItem item = new VideoItem();
                item.setId(cursor.getInt(0));
                item.setVideo_path(cursor.getString(1));
                item.setDuration(cursor.getLong(2));
                item.setPercentage(cursor.getInt(3));
                list.add(item);
            }
        }
        // An empty table gives an empty list, never null.
        return list;
    }
}
