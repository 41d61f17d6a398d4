// Stand-in for the host's MediaStore provider, which Robolectric lacks: registered for authority
// "media", it answers video queries by walking the external storage folder for video files, with
// the columns asked for.
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;

public class MediaStoreProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        addVideos(Environment.getExternalStorageDirectory(), cursor, projection);
        return cursor;
    }

    public void addVideos(File dir, MatrixCursor cursor, String[] projection) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String extension = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase();
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (file.isDirectory()) {
                addVideos(file, cursor, projection);
            } else if (mimeType != null && mimeType.startsWith("video/")) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                for (String column : projection) {
                    row.add(value(column, file, mimeType));
                }
            }
        }
    }

    public Object value(String column, File file, String mimeType) {
        switch (column) {
            case MediaStore.Video.Media.DATA:
                return file.getAbsolutePath();
            case MediaStore.Video.Media.BUCKET_DISPLAY_NAME:
                return file.getParentFile().getName();
            case MediaStore.Video.Media.MIME_TYPE:
                return mimeType;
            case MediaStore.Video.Media.DATE_ADDED:
                return file.lastModified() / 1000;
            case MediaStore.Video.Media.SIZE:
                return file.length();
            case MediaStore.Video.Media.DURATION:
                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(file.getAbsolutePath());
                    return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                } catch (RuntimeException e) {
                    return null;
                }
            case MediaStore.Video.Media.DISPLAY_NAME:
                return file.getName();
            // Other columns, _ID among them, come back null here.
            default:
                return null;
        }
    }

    /**
     * getType, insert, delete and update do nothing here.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
