/*
 * Looks up and creates rows in the shared MediaStore Downloads and Images collections on external
 * storage, using the application's ContentResolver obtained through AppHelper. Each lookup queries
 * one collection, takes only the first row, reads column 0 as a numeric id and appends it to that
 * collection's Uri to form a per-item content Uri. The getOrInsert methods run that same lookup
 * and insert a new row only when it yields nothing. deleteDownload removes the row that
 * findDownload locates. MediaStore.Downloads exists only from Android 10, which the class-level
 * API requirement reflects.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.Q)
public class MediaStoreUtils
{
    /**
     * Collection Uri for download rows, assigned once in the static initializer and used both as
     * the query target and as the base for id-appended item Uris.
     */
    private static final Uri downloadsUri;
    private static final Uri imagesUri;
    
    /**
     * Returns null when the query yields no cursor or an empty one; when several rows match, only
     * the first is used.
     */
    public static Uri findImage(final String path) {
        final ContentResolver contentResolver = AppHelper.getApplication().getContentResolver();
        Uri res = null;
        final Cursor cursor = contentResolver.query(MediaStoreUtils.imagesUri, new String[0], StringDecoder.decode(new byte[]{}, new byte[]{}), new String[0], null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                final long id = cursor.getLong(0);
                res = ContentUris.withAppendedId(MediaStoreUtils.imagesUri, id);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                final String logText = StringDecoder.decode(new byte[]{}, new byte[]{}) + res;
            }
            cursor.close();
        }
        return res;
    }
    
    /**
     * Looks up an existing download first and returns it unchanged, so a repeat call creates a
     * second row only if the lookup misses.
     */
    public static Uri getOrInsertDownload(final String originalFileName, final String fileName, final String path, final String mimeType) {
        final ContentResolver contentResolver = AppHelper.getApplication().getContentResolver();
        Uri res = null;
        final Cursor cursor = contentResolver.query(MediaStoreUtils.downloadsUri, new String[0], StringDecoder.decode(new byte[]{}, new byte[]{}), new String[0], null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                final long id = cursor.getLong(0);
                res = ContentUris.withAppendedId(MediaStoreUtils.downloadsUri, id);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                final String logText = StringDecoder.decode(new byte[]{}, new byte[]{}) + res;
            }
            cursor.close();
        }
        // Only a failed lookup falls through to the insert below.
        if (res != null) {
            return res;
        }
        // The new row carries the four arguments under separate column keys; insert returns the
        // new item's Uri, or null if the provider refuses the row.
        final ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), originalFileName);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mimeType);
        return contentResolver.insert(MediaStoreUtils.downloadsUri, values);
    }
    
    /**
     * Same first-row lookup as findImage but against the Downloads collection; null means no
     * cursor or no matching row.
     */
    public static Uri findDownload(final String originalFileName) {
        final ContentResolver contentResolver = AppHelper.getApplication().getContentResolver();
        Uri res = null;
        final Cursor cursor = contentResolver.query(MediaStoreUtils.downloadsUri, new String[0], StringDecoder.decode(new byte[]{}, new byte[]{}), new String[0], null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                final long id = cursor.getLong(0);
                res = ContentUris.withAppendedId(MediaStoreUtils.downloadsUri, id);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                final String logText = StringDecoder.decode(new byte[]{}, new byte[]{}) + res;
            }
            cursor.close();
        }
        return res;
    }
    
    /**
     * Image counterpart of getOrInsertDownload: it reuses the first matching row, otherwise it
     * inserts one.
     */
    public static Uri getOrInsertImage(final String originalFileName, final String fileName, final String path) {
        final ContentResolver contentResolver = AppHelper.getApplication().getContentResolver();
        Uri res = null;
        final Cursor cursor = contentResolver.query(MediaStoreUtils.imagesUri, new String[0], StringDecoder.decode(new byte[]{}, new byte[]{}), new String[0], null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                final long id = cursor.getLong(0);
                res = ContentUris.withAppendedId(MediaStoreUtils.imagesUri, id);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                final String logText = StringDecoder.decode(new byte[]{}, new byte[]{}) + res;
            }
            cursor.close();
        }
        if (res != null) {
            return res;
        }
        final ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), originalFileName);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
        // Unlike the download insert, the fourth value here is a fixed decoded string rather than
        // a caller argument.
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return contentResolver.insert(MediaStoreUtils.imagesUri, values);
    }
    
    /**
     * Does nothing when findDownload returns null; otherwise it deletes by the item Uri, so null
     * selection and arguments target exactly that one row.
     */
    public static void deleteDownload(final String originalFileName) {
        final ContentResolver contentResolver = AppHelper.getApplication().getContentResolver();
        final Uri uri = findDownload(originalFileName);
        if (uri != null) {
            contentResolver.delete(uri, null, null);
        }
    }
    
    static {
        // Both Uris point at the primary external volume's collections.
        downloadsUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }
}
