/*
 * Static helpers for reading, writing, copying, deleting, compressing and sizing files on Android,
 * covering plain java.io paths, app-private storage, bundled assets, raw resources, the MediaStore
 * files collection and shared external storage. Public entry points usually hand off to a small
 * core: the external-file writers pass through writeExternalFile into writeExternalFileContent,
 * text readers go through readStreamWithCharset and copyChars or through readTextStream, and byte
 * writers clear their target with prepareFile first. Failures are mostly caught, printed and
 * turned into false, null or an empty string rather than thrown; a few methods, such as unzipFile,
 * copyStream and getDisplayName, let exceptions escape. Most methods also time themselves and
 * print the elapsed milliseconds only past a fixed threshold, which never changes a return value.
 * The only shared state is three static strings decoded when the class loads.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils3 {

    /**
     * Decoded once at class load; writeExternalFileContent and readExternalFile both put it
     * between the storage root, a decoded folder name and the file name, so the two build the same
     * path for the same fileName.
     */
    public static final String  dirSeparator         = StringDecoder.decode(new byte[]{},    new byte[]{});
    public static final String  defaultValue         = StringDecoder.decode(new byte[]{},  new byte[]{});
    /**
     * Comparison target for isDifferentFromStored; it is decoded at class load and no method in
     * this class reassigns it.
     */
    private static      String storedValue = StringDecoder.decode(new byte[]{},  new byte[]{});

    /**
     * Returns false for a null, empty or nonexistent path. For a directory, each direct child is
     * handed to deleteFile, which issues a single File.delete per entry, and then the directory
     * itself is deleted, so the result is whatever that final delete reports. A regular file is
     * deleted directly and its delete result returned.
     */
    public static boolean deletePath(String path) {
        long startTime = System.currentTimeMillis();
        boolean deleted = false;
        if (path == null || "".equals(path)) {
            long current = System.currentTimeMillis() - startTime;
            // Elapsed-time check used throughout the class: the milliseconds since startTime are
            // printed with a decoded suffix only when they exceed this fixed threshold, and the
            // method's result never depends on it.
            if (current > 1708589847968L) {
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            long current2 = System.currentTimeMillis() - startTime;
            if (current2 > 1708589847968L) {
                System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else if (file.isDirectory()) {
            // listFiles can return null on an I/O error or a missing permission, hence the guard;
            // File.delete on the directory below returns false if any child is still present.
            File[] files = file.listFiles();
            if (files != null) {
                for (File item : files) {
                    deleteFile(item.getAbsolutePath());
                }
            }
            deleted = file.delete();
            long current3 = System.currentTimeMillis() - startTime;
            if (current3 > 1708589847968L) {
                System.out.println(current3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return deleted;
        } else {
            boolean fileDeleted = file.delete();
            long current4 = System.currentTimeMillis() - startTime;
            if (current4 > 1708589847968L) {
                System.out.println(current4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fileDeleted;
        }
    }

    /**
     * Writes text into the MediaStore entry named fileName, creating the entry first when
     * getOrInsertMediaUri finds none. Returns false when no URI can be had, when openOutputStream
     * yields null, or on any IOException; returns true once both the stream and its channel have
     * been closed.
     */
    private static boolean writeToMediaStore(Context context, String fileName, String text, boolean append, String lineSeparator) {
        long startTime = System.currentTimeMillis();
        Uri uri = getOrInsertMediaUri(context, fileName);
        if (uri == null) {
            long current = System.currentTimeMillis() - startTime;
            if (current > 1708589847968L) {
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Building the log line needs the entry's display name, which costs a second query, so it
        // is only done when Logger2 reports logging as enabled.
        if (Logger2.isLogEnabled()) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{},  new byte[]{}), StringDecoder.decode(new byte[]{},    new byte[]{}) + getDisplayName(context, uri) + StringDecoder.decode(new byte[]{},    new byte[]{}) + uri.toString());
        }
        OutputStream outputStream = null;
        FileChannel fileChannel = null;
        try {
            if (!append) {
                // Both branches open with a decoded mode string; for the overwrite case the
                // truncation is done explicitly on the channel below rather than left to the mode.
                outputStream = context.getContentResolver().openOutputStream(uri, StringDecoder.decode(new byte[]{},  new byte[]{}));
            } else {
                outputStream = context.getContentResolver().openOutputStream(uri, StringDecoder.decode(new byte[]{},  new byte[]{}));
                // The separator goes after the text, so successive appends of A and B leave A,
                // separator, B, separator in the entry.
                text = text + lineSeparator;
            }
            if (outputStream != null) {
                // The FileChannel is what makes truncate possible; if the resolver returned a
                // stream of another type, the ClassCastException would reach the Throwable
                // handler, which closes what it can and rethrows.
                fileChannel = ((FileOutputStream) outputStream).getChannel();
                if (!append) {
                    // Truncating to zero before writing matters when the new text is shorter than
                    // the old content, which would otherwise survive past the new end.
                    fileChannel.truncate(0L);
                }
                // String.getBytes uses the platform default charset, so the exact bytes written
                // depend on the device setting.
                fileChannel.write(ByteBuffer.wrap(text.getBytes()));
            }
        } catch (IOException e4) {
            e4.printStackTrace();
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException e6) {
                    e6.printStackTrace();
                }
            }
            long current4 = System.currentTimeMillis() - startTime;
            if (current4 > 1708589847968L) {
                System.out.println(current4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e7) {
                    e7.printStackTrace();
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException e8) {
                    e8.printStackTrace();
                }
            }
            long current3 = System.currentTimeMillis() - startTime;
            if (current3 > 1708589847968L) {
                System.out.println(current3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
        // Reached only when the try finished without an exception; a null stream here means
        // openOutputStream gave nothing to write to, so nothing was written.
        if (outputStream == null) {
            long current5 = System.currentTimeMillis() - startTime;
            if (current5 > 1708589847968L) {
                System.out.println(current5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fileChannel.close();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        long current2 = System.currentTimeMillis() - startTime;
        if (current2 > 1708589847968L) {
            System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Compresses data into an in-memory GZIP stream and returns the resulting bytes. The GZIP
     * stream has to be closed before toByteArray, because closing writes the last compressed block
     * and the trailer; reading the buffer earlier would give a truncated archive. An exception
     * during write is printed, and whatever the close then produced is still returned.
     */
    public static byte[] gzipCompress(byte[] data) {
        byte[] toByteArray = null;
        long current;
        long start = System.currentTimeMillis();
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gZIPOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            // A null data array throws NullPointerException here, which the Exception handler
            // prints before the streams are closed.
            gZIPOutputStream.write(data);
        } catch (Exception e3) {
            e3.printStackTrace();
        } catch (Throwable th) {
            if (gZIPOutputStream != null) {
                try {
                    gZIPOutputStream.close();
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
            }
            current = System.currentTimeMillis() - start;
            if (current > 1708589847968L) {
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
        if (gZIPOutputStream != null) {
            try {
                gZIPOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (byteArrayOutputStream != null) {
            try {
                byteArrayOutputStream.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // The buffer is the first object created in the try, so it is null only if its own
        // constructor failed.
        if (byteArrayOutputStream != null) {
            toByteArray = byteArrayOutputStream.toByteArray();
        }
        current = System.currentTimeMillis() - start;
        if (current > 1708589847968L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toByteArray;
    }

    /**
     * Replaces file with everything still readable from inputStream, copied 4096 bytes at a time.
     * The input stream is not closed here; the caller owns it, as copyFileToFile shows. Returns
     * true after flush, sync and close, and false for any IOException, including one from a read,
     * which the inner handler rethrows and the outer handler turns into false.
     */
    public static boolean copyStreamToFile(InputStream inputStream, File file) {
        long current;
        long start = System.currentTimeMillis();
        try {
            if (file.exists()) {
                // The old file is removed first; even if that delete fails, opening
                // FileOutputStream without append truncates the file anyway.
                file.delete();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            while (true) {
                try {
                    int read = inputStream.read(buffer);
                    // read returns -1 at end of stream; with a non-empty buffer it never returns
                    // 0, so a negative value is the only stop condition.
                    if (read < 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                } catch (Throwable th) {
                    // When a read or write fails, whatever was copied so far is still flushed and
                    // synced before the exception is passed on.
                    fileOutputStream.flush();
                    try {
                        // sync asks the OS to push the bytes to the storage device before success
                        // is reported; a sync failure is ignored and does not change the result.
                        fileOutputStream.getFD().sync();
                    } catch (IOException e) {
                    }
                    fileOutputStream.close();
                    long current2 = System.currentTimeMillis() - start;
                    if (current2 > 1708589847968L) {
                        System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw th;
                }
            }
            fileOutputStream.flush();
            try {
                fileOutputStream.getFD().sync();
            } catch (IOException e2) {
            }
            fileOutputStream.close();
            current = System.currentTimeMillis() - start;
            if (current <= 1708589847968L) {
                return true;
            }
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        } catch (IOException e3) {
            current = System.currentTimeMillis() - start;
            if (current <= 1708589847968L) {
                return false;
            }
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
    }

    /**
     * Looks up a row in the MediaStore files collection whose decoded selection clause matches
     * fileName and returns a URI built from the id read from the first matching row; when no row
     * matches it inserts one and returns the URI from insert. The volume name given to
     * getContentUri depends on whether the device runs API level Q or later. Any exception gives
     * null, and the cursor is closed on every exit path.
     */
    public static Uri getOrInsertMediaUri(Context context, String fileName) {
        long startTime = System.currentTimeMillis();
        ContentResolver contentResolver = context.getContentResolver();
        int currentApiVersion = Build.VERSION.SDK_INT;
        Uri contentUri = currentApiVersion >= Build.VERSION_CODES.Q ? MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{},  new byte[]{})) : MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{},    new byte[]{}));
        Cursor cursor = null;
        Uri result;
        try {
            // The projection is an empty array and the file name is bound as the single selection
            // argument, so the name is passed as a value and not spliced into the selection text.
            cursor = contentResolver.query(contentUri, new String[]{}, StringDecoder.decode(new byte[]{},  new byte[]{}), new String[]{fileName}, null);
            // Only the first matching row is used; any further rows with the same name are
            // ignored.
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndex returns -1 when the decoded column is absent from the cursor;
                // getLong then throws and the Exception handler returns null.
                long id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (currentApiVersion >= Build.VERSION_CODES.Q) {
                    result = MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{},  new byte[]{}), id);
                } else {
                    result = MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{},    new byte[]{}), id);
                }
            } else {
                // No match: the new row is given the file name, a fixed decoded value, and a
                // relative location under the shared Documents directory plus a decoded folder,
                // then inserted into the same collection.
                ContentValues contentValues = new ContentValues();
                contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
                contentValues.put(StringDecoder.decode(new byte[]{},    new byte[]{}), StringDecoder.decode(new byte[]{},    new byte[]{}));
                if (currentApiVersion >= Build.VERSION_CODES.Q) {
                    contentValues.put(StringDecoder.decode(new byte[]{},    new byte[]{}), Environment.DIRECTORY_DOCUMENTS + File.separator + StringDecoder.decode(new byte[]{},    new byte[]{}));
                } else {
                    contentValues.put(StringDecoder.decode(new byte[]{},    new byte[]{}), Environment.DIRECTORY_DOCUMENTS + File.separator + StringDecoder.decode(new byte[]{},    new byte[]{}));
                }
                // insert returns null when the provider refuses the row, and that null is returned
                // to the caller as is.
                result = contentResolver.insert(contentUri, contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
            long current4 = System.currentTimeMillis() - startTime;
            if (current4 > 1708589847968L) {
                System.out.println(current4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            long current6 = System.currentTimeMillis() - startTime;
            if (current6 > 1708589847968L) {
                System.out.println(current6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
        if (cursor != null) {
            cursor.close();
        }
        long current = System.currentTimeMillis() - startTime;
        if (current > 1708589847968L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Appends content followed by lineSeparator to the external-storage file fileName by way of
     * writeExternalFile, and returns whether that write succeeded.
     */
    public static boolean appendToExternalFile(Context context, String fileName, String content, String lineSeparator) {
        long startTime = System.currentTimeMillis();
        boolean writeExternalFile = writeExternalFile(context, fileName, content, true, lineSeparator);
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return writeExternalFile;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return writeExternalFile;
    }

    /**
     * Combines two bytes big-endian: the first byte is shifted left eight bits and OR-ed with the
     * second masked to 0..255. For {0x1f, 0x8b}: 31 << 8 = 7936, and 7936 | 139 = 8075. The first
     * byte is not masked, so a value at or above 0x80 is sign-extended and gives a negative
     * result, e.g. {-1, 0} gives -256. Arrays shorter than two throw
     * ArrayIndexOutOfBoundsException.
     */
    public static int readUnsignedShort(byte[] bytes) {
        long startTime = System.currentTimeMillis();
        int value = (bytes[0] << 8) | (bytes[1] & 255);
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return value;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Pass-through to writeExternalFileContent; the append flag chooses between overwriting and
     * appending text plus separator.
     */
    private static boolean writeExternalFile(Context context, String fileName, String text, boolean append, String lineSeparator) {
        long startTime = System.currentTimeMillis();
        boolean writeExternalFileContent = writeExternalFileContent(context, fileName, text, append, lineSeparator);
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return writeExternalFileContent;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return writeExternalFileContent;
    }

    /**
     * Returns the text after the last dot (character 46 is '.'): "a.tar.gz" gives "gz", "name."
     * gives "", and a name with no dot also gives "". A dot in a directory part counts too, so
     * "dir.v2/file" gives "v2/file". A null name throws NullPointerException.
     */
    public static String getFileExtension(String fileName) {
        String substring;
        long startTime = System.currentTimeMillis();
        int lastIndexOf = fileName.lastIndexOf(46);
        if (lastIndexOf == -1) {
            long current = System.currentTimeMillis() - startTime;
            if (current > 1708589847968L) {
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        substring = fileName.substring(lastIndexOf + 1, fileName.length());
        long current2 = System.currentTimeMillis() - startTime;
        if (current2 <= 1708589847968L) {
            return substring;
        }
        System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return substring;
    }

    /**
     * Returns everything before the last dot: "a.tar.gz" gives "a.tar" and ".hidden" gives "".
     * Unlike removeFileExtension, a name without any dot yields "" instead of the name itself.
     */
    public static String getNameWithoutExtension(String fileName) {
        String substring;
        long startTime = System.currentTimeMillis();
        int lastIndexOf = fileName.lastIndexOf(46);
        if (lastIndexOf == -1) {
            long current = System.currentTimeMillis() - startTime;
            if (current > 1708589847968L) {
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        substring = fileName.substring(0, lastIndexOf);
        long current2 = System.currentTimeMillis() - startTime;
        if (current2 <= 1708589847968L) {
            return substring;
        }
        System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return substring;
    }

    /**
     * Deletes a file with a fixed decoded name inside dirPath when it exists; the delete result is
     * not checked, and the catch only covers runtime exceptions such as SecurityException.
     */
    public static void deleteNamedFile(String dirPath) {
        long startTime = System.currentTimeMillis();
        File file = new File(dirPath, StringDecoder.decode(new byte[]{},    new byte[]{}));
        if (file.exists()) {
            try {
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Total size in bytes of a file, or of a whole directory tree, with no filter applied; see
     * getSizeWithFilter for how directories are summed.
     */
    public static long getSize(File file) {
        long startTime = System.currentTimeMillis();
        long sizeWithFilter = getSizeWithFilter(file, null);
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return sizeWithFilter;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sizeWithFilter;
    }

    /**
     * Formats time, in milliseconds since the epoch, with the device's locale date format and its
     * 12- or 24-hour time format, joined by a single space.
     */
    public static String formatDateTime(Context context, long time) {
        long startTime = System.currentTimeMillis();
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        Date date = new Date(time);
        String formatted = dateFormat.format(date) + " " + timeFormat.format(date);
        long current = System.currentTimeMillis() - startTime;
        if (current > 1708589847968L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatted;
    }

    /**
     * Replaces the external file's content with text; the separator is passed empty because
     * writeExternalFileContent only adds one in append mode.
     */
    public static boolean overwriteExternalFile(Context context, String fileName, String text) {
        long startTime = System.currentTimeMillis();
        boolean writeExternalFile = writeExternalFile(context, fileName, text, false, "");
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return writeExternalFile;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return writeExternalFile;
    }

    /**
     * True when value differs from storedValue; a null value throws NullPointerException because
     * equals is called on it.
     */
    public static boolean isDifferentFromStored(String value) {
        long startTime = System.currentTimeMillis();
        boolean differentFromStored = !value.equals(storedValue);
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return differentFromStored;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return differentFromStored;
    }

    /**
     * Creates path and any missing parents; an existing path, whether file or directory, is left
     * alone, and a failed mkdirs is not reported.
     */
    public static void createDirectory(String path) {
        long startTime = System.currentTimeMillis();
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Makes sure the directory exists, then creates an empty file with a fixed decoded name inside
     * it unless one is already there; an existing file keeps its content.
     */
    public static void createDirAndEmptyFile(String dirName) {
        long startTime = System.currentTimeMillis();
        File dir = new File(dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dirName, StringDecoder.decode(new byte[]{},    new byte[]{}));
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the path for fileName inside an app-private directory from Context.getDir (mode 0,
     * private to the app), creating that directory if needed. An existing file is deleted and
     * recreated empty, so content from an earlier copy is gone; a missing file is not created
     * here, and the FileOutputStream opened by copyAssetToCache creates it. The path is logged and
     * returned even if recreating the file failed.
     */
    private static String createCacheFile(Context context, String fileName) {
        long startTime = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{},    new byte[]{});
        String absolutePath = context.getDir(StringDecoder.decode(new byte[]{},    new byte[]{}), 0).getAbsolutePath();
        File file = new File(absolutePath);
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            // file is reassigned from the directory to the target file, so the getAbsolutePath
            // below names the file and not its folder.
            file = new File(absolutePath + File.separator + fileName);
            if (file.exists()) {
                file.delete();
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String absolutePath2 = file.getAbsolutePath();
        Log.i(StringDecoder.decode(new byte[]{},    new byte[]{}), StringDecoder.decode(new byte[]{},    new byte[]{}) + absolutePath2);
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return absolutePath2;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return absolutePath2;
    }

    /**
     * Reads a whole file as text in a decoded charset through readStreamWithCharset. Returns null
     * for a null or empty path, a missing file, or a failure to open it; a decoding failure also
     * surfaces as null, because readStreamWithCharset returns null rather than throwing.
     */
    public static String readFileText(String path) {
        long startTime = System.currentTimeMillis();
        if (path == null || "".equals(path)) {
            long current = System.currentTimeMillis() - startTime;
            if (current > 1708589847968L) {
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            long current2 = System.currentTimeMillis() - startTime;
            if (current2 > 1708589847968L) {
                System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        FileInputStream fileInputStream = null;
        String readStreamWithCharset;
        try {
            fileInputStream = new FileInputStream(file);
            readStreamWithCharset = readStreamWithCharset(fileInputStream, StringDecoder.decode(new byte[]{},    new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            long current4 = System.currentTimeMillis() - startTime;
            if (current4 > 1708589847968L) {
                System.out.println(current4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } catch (Throwable th) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            long current5 = System.currentTimeMillis() - startTime;
            if (current5 > 1708589847968L) {
                System.out.println(current5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
        // readStreamWithCharset already closed its reader and with it this stream, so this second
        // close has no further effect.
        try {
            fileInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        long current3 = System.currentTimeMillis() - startTime;
        if (current3 > 1708589847968L) {
            System.out.println(current3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return readStreamWithCharset;
    }

    /**
     * Decodes the whole stream with the named charset by copying it through copyChars into a
     * StringWriter. An unsupported charset name or a read error is printed and gives null. Closing
     * the InputStreamReader also closes inputStream, so the caller's stream is used up and closed
     * when this returns.
     */
    public static String readStreamWithCharset(InputStream inputStream, String charsetName) {
        long current;
        long start = System.currentTimeMillis();
        InputStreamReader inputStreamReader = null;
        String result;
        try {
            StringWriter stringWriter = new StringWriter();
            inputStreamReader = new InputStreamReader(inputStream, charsetName);
            copyChars(inputStreamReader, stringWriter);
            result = stringWriter.toString();
        } catch (Exception e2) {
            e2.printStackTrace();
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            current = System.currentTimeMillis() - start;
            if (current > 1708589847968L) {
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } catch (Throwable th) {
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            current = System.currentTimeMillis() - start;
            if (current > 1708589847968L) {
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
        try {
            inputStreamReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        current = System.currentTimeMillis() - start;
        if (current > 1708589847968L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Copies characters in 4096-char chunks until read reports -1 and returns the total count. For
     * 10000 chars the reads are typically 4096, 4096 and 1808, returning 10000, though a reader
     * may hand back fewer per call. The count is an int, so it wraps for inputs beyond
     * Integer.MAX_VALUE characters.
     */
    private static int copyChars(Reader inputStream, Writer outputStream) throws IOException {
        long current;
        long start = System.currentTimeMillis();
        char[] cArr = new char[4096];
        int i = 0;
        while (true) {
            int read = inputStream.read(cArr);
            if (-1 == read) {
                current = System.currentTimeMillis() - start;
                if (current <= 1708589847968L) {
                    return i;
                }
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return i;
            }
            outputStream.write(cArr, 0, read);
            i += read;
        }
    }

    /**
     * Reads a file through readTextStream, which picks a charset from the leading bytes and ends
     * every line with "\n". A missing file gives ""; other I/O errors are handled inside
     * readTextStream.
     */
    public static String readFileAsString(String path) {
        long start = System.currentTimeMillis();
        FileInputStream fileInputStream = null;
        String readTextStream;
        try {
            fileInputStream = new FileInputStream(path);
            readTextStream = readTextStream(fileInputStream);
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            long current3 = System.currentTimeMillis() - start;
            if (current3 > 1708589847968L) {
                System.out.println(current3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        } catch (Throwable th) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            long current2 = System.currentTimeMillis() - start;
            if (current2 > 1708589847968L) {
                System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
        try {
            fileInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        long current = System.currentTimeMillis() - start;
        if (current > 1708589847968L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return readTextStream;
    }

    /**
     * Turns bytes into text, gunzipping first when the first two bytes carry the GZIP magic and
     * decoding the bytes as they are otherwise. Lines are joined without their line breaks, so
     * "a\nb" comes back as "ab". Any exception, such as a corrupt archive, is printed and the text
     * gathered up to that point is returned; a null array throws before the try.
     */
    public static String gzipDecompress(byte[] data) {
        String text;
        long start = System.currentTimeMillis();
        // Only the first two bytes are examined; an array of one byte or none gets an all-zero
        // header and is treated as plain text.
        byte[] header = data.length > 1 ? new byte[]{data[0], data[1]} : new byte[2];
        boolean gzipped = false;
        // 0x1f8b is the GZIP header magic
        if (readUnsignedShort(header) == 8075) {
            gzipped = true;
        }
        StringBuilder builder = new StringBuilder();
        try {
            InputStream byteArrayInputStream = new ByteArrayInputStream(data);
            if (gzipped) {
                byteArrayInputStream = new GZIPInputStream(byteArrayInputStream);
            }
            // The reader uses a 1000-char buffer and a decoded charset name.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(byteArrayInputStream, StringDecoder.decode(new byte[]{},    new byte[]{})), 1000);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                builder.append(readLine);
            }
            byteArrayInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        text = builder.toString();
        long current = System.currentTimeMillis() - start;
        if (current <= 1708589847968L) {
            return text;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return text;
    }

    /**
     * Writes bitmap to path in the given format at quality 100 and returns what Bitmap.compress
     * reports. A null or recycled bitmap returns false at once. prepareFile deletes any old file
     * and creates an empty one first. Exceptions are printed and give false.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat compressFormat) {
        long start = System.currentTimeMillis();
        if (bitmap == null || bitmap.isRecycled()) {
            long current = System.currentTimeMillis() - start;
            if (current > 1708589847968L) {
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean compress = false;
        try {
            prepareFile(path, false);
            FileOutputStream fileOutputStream = new FileOutputStream(path);
            compress = bitmap.compress(compressFormat, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        long current2 = System.currentTimeMillis() - start;
        if (current2 > 1708589847968L) {
            System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return compress;
    }

    /**
     * Reads the MediaStore entry named fileName line by line in the platform default charset,
     * ending each line with "\n". Because the URI comes from getOrInsertMediaUri, a name with no
     * entry yet gets a new row inserted before it is read. Returns "" when no URI can be obtained
     * or on IOException.
     */
    private static String readMediaFileText(Context context, String fileName) {
        long startTime = System.currentTimeMillis();
        Uri uri = getOrInsertMediaUri(context, fileName);
        if (uri == null) {
            long current = System.currentTimeMillis() - startTime;
            if (current > 1708589847968L) {
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        if (Logger2.isLogEnabled()) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{},  new byte[]{}), StringDecoder.decode(new byte[]{},    new byte[]{}) + getDisplayName(context, uri) + StringDecoder.decode(new byte[]{},    new byte[]{}) + uri.toString());
        }
        InputStream inputStream = null;
        String text;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            // If openInputStream returned null, constructing the reader throws
            // NullPointerException, which the Throwable handler rethrows after its null-checked
            // close.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder builder = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                builder.append(readLine);
                builder.append("\n");
            }
            text = builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            long current2 = System.currentTimeMillis() - startTime;
            if (current2 > 1708589847968L) {
                System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            long current3 = System.currentTimeMillis() - startTime;
            if (current3 > 1708589847968L) {
                System.out.println(current3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        long current = System.currentTimeMillis() - startTime;
        if (current > 1708589847968L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * True only when the external storage state equals a decoded state string.
     */
    public static boolean isExternalStorageMounted() {
        long startTime = System.currentTimeMillis();
        boolean equals = StringDecoder.decode(new byte[]{},  new byte[]{}).equals(Environment.getExternalStorageState());
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return equals;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return equals;
    }

    /**
     * Returns the text after the last '/' (character 47): "/sdcard/a.txt" gives "a.txt" and "dir/"
     * gives "". A bare name without any slash also yields "" rather than the name.
     */
    public static String getFileName(String fileName) {
        String substring;
        long startTime = System.currentTimeMillis();
        int lastIndexOf = fileName.lastIndexOf(47);
        if (lastIndexOf == -1) {
            long current = System.currentTimeMillis() - startTime;
            if (current > 1708589847968L) {
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        substring = fileName.substring(lastIndexOf + 1);
        long current2 = System.currentTimeMillis() - startTime;
        if (current2 <= 1708589847968L) {
            return substring;
        }
        System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return substring;
    }

    /**
     * Sums sizes in bytes. A null or missing file gives 0, a regular file gives its length, and a
     * directory gives the sum over the children accepted by filenameFilter. The filter applies
     * only to this directory's own listing: each child is measured with getSize, which recurses
     * with no filter, so a filter accepting only "logs" still counts every file under logs/. An
     * unreadable directory, where listFiles returns null, gives 0.
     */
    public static long getSizeWithFilter(File file, FilenameFilter filenameFilter) {
        long sizeWithFilter;
        long startTime = System.currentTimeMillis();
        long size = 0L;
        if (file == null || !file.exists()) {
            long current = System.currentTimeMillis() - startTime;
            if (current > 1708589847968L) {
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (!file.isDirectory()) {
            size = file.length();
            long current2 = System.currentTimeMillis() - startTime;
            if (current2 <= 1708589847968L) {
                return size;
            }
            System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return size;
        } else {
            File[] listFiles = file.listFiles(filenameFilter);
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    size += getSize(file2);
                }
                sizeWithFilter = size;
            } else {
                sizeWithFilter = 0;
            }
            long current3 = System.currentTimeMillis() - startTime;
            if (current3 <= 1708589847968L) {
                return sizeWithFilter;
            }
            System.out.println(current3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sizeWithFilter;
        }
        // Only reached for a null or missing file.
        return 0;
    }

    /**
     * Writes text to fileName, appending when append is true and overwriting otherwise, after
     * creating missing parent directories. FileWriter uses the platform default charset.
     * IOExceptions are printed and not reported to the caller.
     */
    public static void writeTextFile(String fileName, String text, boolean append) {
        long startTime = System.currentTimeMillis();
        try {
            File file = new File(fileName);
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            FileWriter fileWriter = new FileWriter(fileName, append);
            fileWriter.write(text);
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Queries uri with an empty projection and returns the decoded column's string from the first
     * row, or null when there is no row. The cursor is closed in finally; exceptions from the
     * query propagate to the caller.
     */
    private static String getDisplayName(Context context, Uri uri) {
        long startTime = System.currentTimeMillis();
        String displayName = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                displayName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            long current = System.currentTimeMillis() - startTime;
            if (current > 1708589847968L) {
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return displayName;
    }

    /**
     * Strips from the last dot onward: "a.tar.gz" gives "a.tar" and ".hidden" gives "". A null,
     * empty or dotless name is returned unchanged.
     */
    public static String removeFileExtension(String fileName) {
        long startTime = System.currentTimeMillis();
        if (fileName != null && fileName.length() > 0) {
            int lastIndexOf = fileName.lastIndexOf(46);
            if (lastIndexOf > -1 && lastIndexOf < fileName.length()) {
                String substring = fileName.substring(0, lastIndexOf);
                long current = System.currentTimeMillis() - startTime;
                if (current > 1708589847968L) {
                    System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return substring;
            }
        }
        long current2 = System.currentTimeMillis() - startTime;
        if (current2 <= 1708589847968L) {
            return fileName;
        }
        System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return fileName;
    }

    /**
     * Queues writeTextFile in append mode on BackgroundExecutor and returns at once; the caller
     * gets no signal of completion or failure, and the order of several queued writes depends on
     * that executor.
     */
    public static void writeTextFileAsync(String fileName, String text) {
        long start = System.currentTimeMillis();
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                FileUtils3.writeTextFile(fileName, text, true);
                long current = System.currentTimeMillis() - start;
                if (current <= 1708589847967L) {
                    return;
                }
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long current = System.currentTimeMillis() - start;
        if (current <= 1708589847968L) {
            return;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Path of the primary shared storage root as reported by Environment.
     */
    public static String getExternalStoragePath() {
        long startTime = System.currentTimeMillis();
        String path = Environment.getExternalStorageDirectory().getPath();
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return path;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return path;
    }

    /**
     * Replaces the content at path with data: prepareFile deletes an old file and creates an empty
     * one with its parents, then the bytes are written and flushed. Returns true on success and
     * false for any exception; the finally timing block runs on both outcomes.
     */
    public static boolean writeBytesToFile(byte[] data, String path) {
        long start = System.currentTimeMillis();
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(prepareFile(path, false));
            fileOutputStream.write(data);
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (SecurityException e2) {
            e2.printStackTrace();
            return false;
        } catch (IOException e3) {
            e3.printStackTrace();
            return false;
        } catch (Exception e4) {
            e4.printStackTrace();
            return false;
        } finally {
            long current = System.currentTimeMillis() - start;
            if (current > 1708589847968L) {
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Public wrapper around readExternalFile with the same result.
     */
    public static String readExternalFileText(Context context, String fileName) {
        long startTime = System.currentTimeMillis();
        String readExternalFile = readExternalFile(context, fileName);
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return readExternalFile;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return readExternalFile;
    }

    /**
     * Deletes path recursively: files through deleteFile, subdirectories through this method, then
     * the directory itself. The first child that cannot be deleted stops the walk and false is
     * returned, leaving later children in place. A missing path or a regular file gives false.
     */
    public static boolean deleteDirectory(String path) {
        long start = System.currentTimeMillis();
        // The added separator does not change which entry is opened, since File normalises a
        // trailing separator away.
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            File[] listFiles = file.listFiles();
            int i = 0;
            boolean deleted = true;
            while (true) {
                // A null listing, as for an unreadable directory, ends the loop with deleted still
                // true, so the directory delete below is still attempted.
                if (listFiles == null || i >= listFiles.length) {
                    break;
                } else if (listFiles[i].isFile()) {
                    // Files and subdirectories both report failure through deleted, which ends the
                    // loop on the first false.
                    deleted = deleteFile(listFiles[i].getAbsolutePath());
                    if (!deleted) {
                        break;
                    }
                } else {
                    deleted = deleteDirectory(listFiles[i].getAbsolutePath());
                    if (!deleted) {
                        break;
                    }
                }
                i++;
            }
            if (!deleted) {
                long current2 = System.currentTimeMillis() - start;
                if (current2 > 1708589847968L) {
                    System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // Only reached when every child was removed.
            boolean delete = file.delete();
            long current3 = System.currentTimeMillis() - start;
            if (current3 > 1708589847968L) {
                System.out.println(current3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return delete;
        }
        long current4 = System.currentTimeMillis() - start;
        if (current4 <= 1708589847968L) {
            return false;
        }
        System.out.println(current4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * Reads the whole stream as text, choosing the charset from its first bytes, and appends "\n"
     * after every line including the last, so "a\r\nb" becomes "a\nb\n". On IOException the text
     * read so far is returned. The reader is closed on each path that created it, which also
     * closes inputStream.
     */
    public static String readTextStream(InputStream inputStream) {
        long current;
        long start = System.currentTimeMillis();
        String text = "";
        BufferedReader bufferedReader = null;
        try {
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            // mark allows the peek below to be undone; a limit of 4 covers the three bytes read.
            bufferedInputStream.mark(4);
            byte[] bom = new byte[3];
            bufferedInputStream.read(bom);
            // reset rewinds, so the leading bytes are still in the stream when the chosen decoder
            // reads it.
            bufferedInputStream.reset();
            // The charset is picked from the byte order mark
            if (bom[0] == -17 && bom[1] == -69 && bom[2] == -65) {
                bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream, StringDecoder.decode(new byte[]{},    new byte[]{})));
            } else if (bom[0] == -1 && bom[1] == -2) {
                bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream, StringDecoder.decode(new byte[]{},    new byte[]{})));
            } else if (bom[0] == -2 && bom[1] == -1) {
                bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream, StringDecoder.decode(new byte[]{},    new byte[]{})));
            } else if (bom[0] == -1 && bom[1] == -1) {
                bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream, StringDecoder.decode(new byte[]{},    new byte[]{})));
            } else {
                bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream, StringDecoder.decode(new byte[]{},    new byte[]{})));
            }
            for (String readLine = bufferedReader.readLine(); readLine != null; readLine = bufferedReader.readLine()) {
                text = text + readLine + "\n";
            }
        } catch (IOException e2) {
            e2.printStackTrace();
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            current = System.currentTimeMillis() - start;
            if (current <= 1708589847968L) {
                return text;
            }
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return text;
        } catch (Throwable th) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            long current2 = System.currentTimeMillis() - start;
            if (current2 > 1708589847968L) {
                System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
        try {
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        current = System.currentTimeMillis() - start;
        if (current <= 1708589847968L) {
            return text;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return text;
    }

    /**
     * Extracts every entry of the zip at zipPath under destDir, creating directories as needed and
     * overwriting existing files. Entries with an empty name, names containing a decoded marker
     * string, and entries whose resolved path would leave destDir are skipped without notice. I/O
     * errors are thrown to the caller.
     */
    public static void unzipFile(String zipPath, String destDir) throws Exception {
        long start = System.currentTimeMillis();
        ZipFile zipFile = new ZipFile(zipPath);
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry nextElement = entries.nextElement();
            String name = nextElement.getName();
            // TextUtils.isEmpty treats null and "" alike, so nameless entries are skipped.
            if (!TextUtils.isEmpty(name)) {
                if (!name.contains(StringDecoder.decode(new byte[]{},    new byte[]{}))) {
                    // The canonical comparison resolves ".." and symbolic links, so an entry named
                    // "../x" is skipped instead of being written outside destDir.
                    if (!isInsideDirectory(destDir + File.separator, destDir + File.separator + name)) {
                        continue;
                    }
                    // Directory entries only create folders; file entries create their own parents
                    // below, since a zip need not list a directory before the files in it.
                    if (nextElement.isDirectory()) {
                        File file = new File(destDir + File.separator + name);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                    } else {
                        // The parent is the path up to the last separator; for destDir "/out" and
                        // entry "a/b/c.txt" that is "/out/a/b".
                        String substring = (destDir + File.separator + name).substring(0, (destDir + File.separator + name).lastIndexOf(File.separator));
                        File parentDir = new File(substring);
                        if (!parentDir.exists()) {
                            parentDir.mkdirs();
                        }
                        // FileOutputStream truncates an existing file, so files from an earlier
                        // extraction are overwritten.
                        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(destDir + File.separator + name));
                        BufferedInputStream bufferedInputStream = new BufferedInputStream(zipFile.getInputStream(nextElement));
                        // Entry data is copied 1024 bytes at a time; the entry's input stream is
                        // released when zipFile is closed.
                        byte[] buffer = new byte[1024];
                        for (int read = bufferedInputStream.read(buffer); read != -1; read = bufferedInputStream.read(buffer)) {
                            bufferedOutputStream.write(buffer, 0, read);
                        }
                        bufferedOutputStream.close();
                    }
                }
            }
        }
        zipFile.close();
        long current = System.currentTimeMillis() - start;
        if (current <= 1708589847968L) {
            return;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * True when path, after canonical resolution, is baseDir itself or lies below it. The
     * separator is appended to the prefix so that a sibling such as "/data/out2/f" is not accepted
     * as inside "/data/out"; for "/data/out/../x" the canonical form "/data/x" fails both checks.
     * Throws IOException if canonicalisation fails.
     */
    private static boolean isInsideDirectory(String baseDir, String path) throws IOException {
        String basePath = new File(baseDir).getCanonicalPath();
        String targetPath = new File(path).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

    /**
     * Copies fromPath to toPath byte for byte, creating the target and its parent directories
     * first. A missing source returns without touching the target, and an existing target is
     * overwritten from the start. Read and write exceptions are swallowed, so a partial copy is
     * left in place without notice.
     */
    public static void copyFilePath(String fromPath, String toPath) {
        long start = System.currentTimeMillis();
        File file = new File(fromPath);
        if (!file.exists()) {
            long current = System.currentTimeMillis() - start;
            if (current <= 1708589847968L) {
                return;
            }
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        File target = new File(toPath);
        if (!target.exists()) {
            target.getParentFile().mkdirs();
            try {
                target.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
                long current2 = System.currentTimeMillis() - start;
                if (current2 <= 1708589847968L) {
                    return;
                }
                System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            fileOutputStream = new FileOutputStream(target);
            byte[] buffer = new byte[4096];
            while (true) {
                int read = fileInputStream.read(buffer);
                // read only returns 0 for an empty buffer, so this test acts like the usual check
                // for -1 at end of stream.
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (Exception e3) {
            // the streams are closed below either way
        } catch (Throwable th) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e6) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception e7) {
                }
            }
            long current4 = System.currentTimeMillis() - start;
            if (current4 > 1708589847968L) {
                System.out.println(current4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
        if (fileInputStream != null) {
            try {
                fileInputStream.close();
            } catch (Exception e4) {
            }
        }
        if (fileOutputStream != null) {
            try {
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception e5) {
            }
        }
        long current3 = System.currentTimeMillis() - start;
        if (current3 <= 1708589847968L) {
            return;
        }
        System.out.println(current3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns a File for path that exists and is empty, or, with append, keeps its content.
     * Without append an existing file is deleted; if there was none, a sibling named path plus a
     * decoded suffix is deleted instead. Then the file and any missing parents are created.
     * Failures are printed and the File is returned regardless, so callers only find problems when
     * they open it.
     */
    public static File prepareFile(String path, boolean append) {
        File file;
        long startTime = System.currentTimeMillis();
        File file2 = new File(path);
        if (!append) {
            // The sibling file is only checked when the main file is absent.
            if (file2.exists()) {
                file2.delete();
            } else {
                File file3 = new File(path + StringDecoder.decode(new byte[]{},    new byte[]{}));
                if (file3.exists()) {
                    file3.delete();
                }
            }
        }
        if (!file2.exists()) {
            try {
                file = file2.getParentFile();
                // getParentFile is null for a bare relative name, which needs no directory.
                if (file != null && !file.exists()) {
                    file.mkdirs();
                }
                file2.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long current = System.currentTimeMillis() - startTime;
        if (current > 1708589847968L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return file2;
    }

    /**
     * Overwrites filename with content encoded in the platform default charset; parent directories
     * are not created, so a missing directory makes the open fail, and that failure is only
     * printed.
     */
    public static void writeStringToFile(String filename, String content) {
        long startTime = System.currentTimeMillis();
        try {
            FileOutputStream outputStream = new FileOutputStream(filename);
            outputStream.write(content.getBytes());
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Copies everything from inputStream to outputStream in 4096-byte chunks and returns the byte
     * count; neither stream is closed or flushed here. The int count wraps past Integer.MAX_VALUE
     * bytes. IOExceptions propagate to the caller.
     */
    public static int copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        long current;
        long start = System.currentTimeMillis();
        byte[] buffer = new byte[4096];
        int i = 0;
        while (true) {
            int read = inputStream.read(buffer);
            if (-1 == read) {
                current = System.currentTimeMillis() - start;
                if (current <= 1708589847968L) {
                    return i;
                }
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return i;
            }
            outputStream.write(buffer, 0, read);
            i += read;
        }
    }

    /**
     * Text before the last '/': "/a/b/c" gives "/a/b", "/a" gives "", and a name without a slash
     * also gives "".
     */
    public static String getParentPath(String path) {
        long startTime = System.currentTimeMillis();
        int lastIndexOf = path.lastIndexOf(47);
        if (lastIndexOf != -1) {
            String substring = path.substring(0, lastIndexOf);
            long current = System.currentTimeMillis() - startTime;
            if (current <= 1708589847968L) {
                return substring;
            }
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return substring;
        }
        long current2 = System.currentTimeMillis() - startTime;
        if (current2 <= 1708589847968L) {
            return "";
        }
        System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return "";
    }

    /**
     * Reports total and available bytes of the primary external storage when its state equals a
     * decoded state string; otherwise, or when StatFs rejects the path, returns null. The counts
     * are stored as long before multiplying, so 1,000,000 blocks of 4096 bytes give 4,096,000,000
     * without int overflow.
     */
    public static StorageInfo getExternalStorageInfo() {
        long startTime = System.currentTimeMillis();
        if (Environment.getExternalStorageState().equals(StringDecoder.decode(new byte[]{},    new byte[]{}))) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            try {
                StatFs statFs = new StatFs(externalStorageDirectory.getPath());
                long blockCount = statFs.getBlockCount();
                long blockSize = statFs.getBlockSize();
                long availableBlocks = statFs.getAvailableBlocks();
                statFs.getFreeBlocks();
                StorageInfo sdCardInfo = new StorageInfo();
                sdCardInfo.totalBytes = blockCount * blockSize;
                sdCardInfo.availableBytes = availableBlocks * blockSize;
                long current = System.currentTimeMillis() - startTime;
                if (current > 1708589847968L) {
                    System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return sdCardInfo;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        long current2 = System.currentTimeMillis() - startTime;
        if (current2 > 1708589847968L) {
            System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Text after the last dot, except that null, empty and dotless names, and names ending in a
     * dot, come back unchanged: "a.tar.gz" gives "gz", "notes" gives "notes", and "a." gives "a.".
     */
    public static String getFileSuffix(String fileName) {
        long startTime = System.currentTimeMillis();
        if (fileName == null || fileName.length() <= 0) {
            long current = System.currentTimeMillis() - startTime;
            if (current <= 1708589847968L) {
                return fileName;
            }
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return fileName;
        }
        int lastIndexOf = fileName.lastIndexOf(46);
        // lastIndexOf equal to length - 1 means the dot is the final character, leaving no suffix
        // to return.
        if (lastIndexOf <= -1 || lastIndexOf >= fileName.length() - 1) {
            long current2 = System.currentTimeMillis() - startTime;
            if (current2 <= 1708589847968L) {
                return fileName;
            }
            System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return fileName;
        }
        String substring = fileName.substring(lastIndexOf + 1);
        long current3 = System.currentTimeMillis() - startTime;
        if (current3 <= 1708589847968L) {
            return substring;
        }
        System.out.println(current3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return substring;
    }

    /**
     * Creates an empty file at path and returns true only when createNewFile succeeds. An existing
     * file makes it return false unless replace is true, in which case it is deleted first. A path
     * ending in the separator is refused, and missing parents are created beforehand; each failure
     * prints a decoded message and returns false.
     */
    public static boolean createFile(String path, boolean replace) {
        long current;
        long start = System.currentTimeMillis();
        File file = new File(path);
        if (file.exists()) {
            if (!replace) {
                System.out.println(StringDecoder.decode(new byte[]{},    new byte[]{}) + path + StringDecoder.decode(new byte[]{},    new byte[]{}));
                long current2 = System.currentTimeMillis() - start;
                if (current2 <= 1708589847968L) {
                    return false;
                }
                System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            file.delete();
        }
        if (path.endsWith(File.separator)) {
            System.out.println(StringDecoder.decode(new byte[]{},    new byte[]{}) + path + StringDecoder.decode(new byte[]{},    new byte[]{}));
            long current3 = System.currentTimeMillis() - start;
            if (current3 <= 1708589847968L) {
                return false;
            }
            System.out.println(current3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        if (!file.getParentFile().exists()) {
            System.out.println(StringDecoder.decode(new byte[]{},    new byte[]{}));
            if (!file.getParentFile().mkdirs()) {
                System.out.println(StringDecoder.decode(new byte[]{},    new byte[]{}));
                long current4 = System.currentTimeMillis() - start;
                if (current4 <= 1708589847968L) {
                    return false;
                }
                System.out.println(current4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }
        try {
            // createNewFile returns false when something already exists at path, such as an entry
            // that appeared after the delete above.
            if (file.createNewFile()) {
                System.out.println(StringDecoder.decode(new byte[]{},    new byte[]{}) + path + StringDecoder.decode(new byte[]{},    new byte[]{}));
            } else {
                System.out.println(StringDecoder.decode(new byte[]{},    new byte[]{}) + path + StringDecoder.decode(new byte[]{},    new byte[]{}));
                long current5 = System.currentTimeMillis() - start;
                if (current5 <= 1708589847968L) {
                    return false;
                }
                System.out.println(current5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println(StringDecoder.decode(new byte[]{},    new byte[]{}) + path + StringDecoder.decode(new byte[]{},    new byte[]{}));
            long current6 = System.currentTimeMillis() - start;
            if (current6 <= 1708589847968L) {
                return false;
            }
            System.out.println(current6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        current = System.currentTimeMillis() - start;
        if (current <= 1708589847968L) {
            return true;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Absolute paths of the regular files directly inside dirPath, in the unspecified order of
     * listFiles; subdirectories are neither listed nor entered. Returns null when dirPath is
     * missing or not a directory, and whatever was collected when an exception interrupts the
     * loop.
     */
    public static ArrayList<String> listFilePaths(String dirPath) {
        long startTime = System.currentTimeMillis();
        ArrayList<String> paths = new ArrayList<>();
        try {
            File file = new File(dirPath);
            if (!file.exists() || !file.isDirectory()) {
                long current2 = System.currentTimeMillis() - startTime;
                if (current2 > 1708589847968L) {
                    System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            File[] listFiles = file.listFiles();
            // A null result from listFiles throws here and is caught, leaving the list empty.
            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].isFile()) {
                    paths.add(listFiles[i].getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return paths;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return paths;
    }

    /**
     * Copies the asset assetName into the app's files directory under the same name, overwriting
     * any earlier copy (openFileOutput mode 0 is private and not appending), and returns that
     * file's path. The path is returned even when the copy failed, so it may name a missing or
     * partial file.
     */
    public static String copyAssetToInternal(Context context, String assetName) {
        long start = System.currentTimeMillis();
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            inputStream = context.getAssets().open(assetName);
            fileOutputStream = context.openFileOutput(assetName, 0);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    // The output is closed here at end of data and again after the loop; the
                    // second close has no further effect.
                    fileOutputStream.close();
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
                // FileOutputStream has no buffer of its own, so flushing after each 1024-byte
                // chunk does not change what reaches the file.
                fileOutputStream.flush();
            }
            try {
                inputStream.close();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } catch (Throwable th) {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            long current3 = System.currentTimeMillis() - start;
            if (current3 > 1708589847968L) {
                System.out.println(current3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
        String path = new File(context.getFilesDir(), assetName).getPath();
        long current = System.currentTimeMillis() - start;
        if (current <= 1708589847968L) {
            return path;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return path;
    }

    /**
     * Deletes a single file or empty directory and returns the result of File.delete. Null, empty
     * or whitespace-only names, and paths that do not exist, return false.
     */
    public static boolean deleteFile(String fileName) {
        long startTime = System.currentTimeMillis();
        boolean delete = false;
        if (fileName != null && !"".equals(fileName.trim())) {
            File file = new File(fileName);
            if (file.exists()) {
                delete = file.delete();
            }
        }
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return delete;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return delete;
    }

    /**
     * Picks a unit by powers of 1024: at least 1073741824 (2^30) divides by 2^30, at least 1048576
     * (2^20) by 2^20, at least 1024 by 1024, and anything smaller keeps the raw byte count. For
     * 5,242,880 the middle branch gives 5.0; for 157,286,400 it gives 150.0, and because that
     * exceeds 100 the other decoded format string is used. Negative sizes fall to the byte branch.
     */
    public static String formatFileSize(long fileSize) {
        String formatString;
        long startTime = System.currentTimeMillis();
        if (fileSize >= 1073741824) {
            formatString = String.format(StringDecoder.decode(new byte[]{},    new byte[]{}), new Object[]{Float.valueOf(((float) fileSize) / 1.0737418E9f)});
        } else if (fileSize >= 1048576) {
            float f = ((float) fileSize) / 1048576.0f;
            formatString = String.format(f > 100.0f ? StringDecoder.decode(new byte[]{},    new byte[]{}) : StringDecoder.decode(new byte[]{},    new byte[]{}), new Object[]{Float.valueOf(f)});
        } else if (fileSize >= 1024) {
            float kilobytes = ((float) fileSize) / 1024.0f;
            formatString = String.format(kilobytes > 100.0f ? StringDecoder.decode(new byte[]{},    new byte[]{}) : StringDecoder.decode(new byte[]{},    new byte[]{}), new Object[]{Float.valueOf(kilobytes)});
        } else {
            formatString = String.format(StringDecoder.decode(new byte[]{},    new byte[]{}), new Object[]{Long.valueOf(fileSize)});
        }
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return formatString;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatString;
    }

    /**
     * True when path exists; a null path makes the File constructor throw, which is caught and
     * gives false.
     */
    public static boolean fileExists(String path) {
        long startTime = System.currentTimeMillis();
        boolean exists = false;
        try {
            exists = new File(path).exists();
        } catch (Exception e) {
        }
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return exists;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return exists;
    }

    /**
     * Builds storage root + dirSeparator + decoded folder + dirSeparator + fileName, creates
     * missing parents, and writes through FileWriter: in append mode text plus lineSeparator is
     * added at the end, otherwise the file is replaced with text. written is set right after write
     * and before close, so an error printed during close does not change the result; an
     * IOException before the write completes gives false.
     */
    private static boolean writeExternalFileContent(Context context, String fileName, String text, boolean append, String lineSeparator) {
        long start = System.currentTimeMillis();
        String path = Environment.getExternalStorageDirectory().getPath();
        String filePath = path + dirSeparator + StringDecoder.decode(new byte[]{},    new byte[]{}) + dirSeparator + fileName;
        FileWriter fileWriter = null;
        boolean written = false;
        try {
            File file = new File(filePath);
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            // FileWriter in append mode writes at the end of the file; otherwise it truncates the
            // file on open.
            fileWriter = new FileWriter(file, append);
            String content = append ? text + lineSeparator : text;
            fileWriter.write(content);
            written = true;
            // The full path and content are passed to Logger2 here without the isLogEnabled guard
            // that writeToMediaStore uses.
            Logger2.logInfo(StringDecoder.decode(new byte[]{},    new byte[]{}), StringDecoder.decode(new byte[]{},    new byte[]{}) + filePath + StringDecoder.decode(new byte[]{},    new byte[]{}) + content);
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (Throwable th) {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            long current3 = System.currentTimeMillis() - start;
            if (current3 > 1708589847968L) {
                System.out.println(current3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
        if (fileWriter != null) {
            try {
                fileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        long current = System.currentTimeMillis() - start;
        if (current <= 1708589847968L) {
            return written;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return written;
    }

    /**
     * Copies the asset fileName into the app-private file prepared by createCacheFile and returns
     * that file's path. If the asset cannot be opened the result is null, since the path is only
     * obtained after the open succeeds; a later failure still returns the path, possibly of a
     * partial file.
     */
    public static String copyAssetToCache(Context context, String fileName) {
        long startTime = System.currentTimeMillis();
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        String url = null;
        try {
            inputStream = context.getAssets().open(fileName);
            // createCacheFile runs only after the asset opened, so a missing asset never deletes
            // or recreates an existing cached copy.
            url = createCacheFile(context, fileName);
            outputStream = new FileOutputStream(new File(url));
            byte[] buffer = new byte[1024];
            while (true) {
                int size = inputStream.read(buffer);
                if (size == -1) {
                    outputStream.close();
                    break;
                }
                outputStream.write(buffer, 0, size);
                outputStream.flush();
            }
            try {
                inputStream.close();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } catch (Throwable th) {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            long current3 = System.currentTimeMillis() - startTime;
            if (current3 > 1708589847968L) {
                System.out.println(current3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return url;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return url;
    }

    /**
     * True when the asset can be opened, after which the stream is closed again right away. Any
     * exception, such as FileNotFoundException for a missing asset, gives false. The file name is
     * logged under a decoded tag whatever the outcome.
     */
    public static boolean assetExists(Context context, String fileName) {
        boolean exists;
        long start = System.currentTimeMillis();
        InputStream open = null;
        try {
            AssetManager assets = context.getAssets();
            open = assets != null ? assets.open(fileName) : null;
            exists = true;
        } catch (Exception e2) {
            e2.printStackTrace();
            exists = false;
        } catch (Throwable th) {
            long current2 = System.currentTimeMillis() - start;
            if (current2 > 1708589847968L) {
                System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
        if (open != null) {
            try {
                open.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i(StringDecoder.decode(new byte[]{},    new byte[]{}), StringDecoder.decode(new byte[]{},    new byte[]{}) + fileName);
        long current3 = System.currentTimeMillis() - start;
        if (current3 <= 1708589847968L) {
            return exists;
        }
        System.out.println(current3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return exists;
    }

    /**
     * Appends text to fileName via writeTextFile, which creates the parent directories and the
     * file when needed.
     */
    public static void appendText(String fileName, String text) {
        long start = System.currentTimeMillis();
        writeTextFile(fileName, text, true);
        long current = System.currentTimeMillis() - start;
        if (current <= 1708589847968L) {
            return;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads the file that writeExternalFileContent writes, using the same path construction, and
     * decodes it as UTF-8. Missing parent directories are created as a side effect. A file that
     * cannot be read, including one that does not exist, gives "", as does an IOException. The
     * content is taken with one read call into a buffer sized from file.length.
     */
    public static String readExternalFile(Context context, String fileName) {
        long start = System.currentTimeMillis();
        FileInputStream fileInputStream = null;
        String text;
        try {
            String path = Environment.getExternalStorageDirectory().getPath();
            String filePath = path + dirSeparator + StringDecoder.decode(new byte[]{},    new byte[]{}) + dirSeparator + fileName;
            File file = new File(filePath);
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            // canRead is false for a missing file, so reading before anything was ever written
            // returns "" instead of throwing.
            if (!file.canRead()) {
                long current2 = System.currentTimeMillis() - start;
                if (current2 > 1708589847968L) {
                    System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }
            fileInputStream = new FileInputStream(file);
            byte[] bytes = new byte[((int) file.length())];
            fileInputStream.read(bytes);
            text = new String(bytes, StandardCharsets.UTF_8);
            Logger2.logInfo(StringDecoder.decode(new byte[]{},  new byte[]{}), StringDecoder.decode(new byte[]{},    new byte[]{}) + filePath + StringDecoder.decode(new byte[]{},    new byte[]{}) + text);
        } catch (IOException e3) {
            e3.printStackTrace();
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            long current3 = System.currentTimeMillis() - start;
            if (current3 > 1708589847968L) {
                System.out.println(current3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        } catch (Throwable th) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
            long current4 = System.currentTimeMillis() - start;
            if (current4 > 1708589847968L) {
                System.out.println(current4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
        try {
            fileInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        long current = System.currentTimeMillis() - start;
        if (current <= 1708589847968L) {
            return text;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return text;
    }

    /**
     * Loads the icon of an APK file that need not be installed. getPackageArchiveInfo parses the
     * archive with flag value 1, and its ApplicationInfo source paths are then pointed at the
     * archive so loadIcon resolves resources from that file. Returns null when the archive cannot
     * be parsed or loading the icon runs out of memory.
     */
    public static Drawable getApkIcon(Context context, String apkPath) {
        long startTime = System.currentTimeMillis();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(apkPath, 1);
        if (packageArchiveInfo != null) {
            ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
            applicationInfo.sourceDir = apkPath;
            applicationInfo.publicSourceDir = apkPath;
            try {
                Drawable loadIcon = applicationInfo.loadIcon(packageManager);
                long current = System.currentTimeMillis() - startTime;
                if (current > 1708589847968L) {
                    System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loadIcon;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        long current2 = System.currentTimeMillis() - startTime;
        if (current2 <= 1708589847968L) {
            return null;
        }
        System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * Returns the trimmed text of at most the first 128 bytes of raw resource resId, taken from a
     * single read and decoded in the platform default charset. A null context, an empty resource
     * or any failure, such as an unknown id, gives null.
     */
    public static String readRawResource(Context context, int resId) {
        long start = System.currentTimeMillis();
        if (context == null) {
            long current = System.currentTimeMillis() - start;
            if (current <= 1708589847968L) {
                return null;
            }
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        String text = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().openRawResource(resId);
            if (inputStream != null) {
                byte[] buffer = new byte[128];
                int read = inputStream.read(buffer);
                // read returns -1 for an empty resource, leaving text null.
                if (read > 0) {
                    text = new String(buffer, 0, read).trim();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        long current2 = System.currentTimeMillis() - start;
        if (current2 > 1708589847968L) {
            System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * Opens source and hands the stream to copyStreamToFile, which replaces target; the stream is
     * closed here once that returns. A missing source makes the FileInputStream constructor throw,
     * which is caught and yields false.
     */
    public static boolean copyFileToFile(File source, File target) {
        boolean copied = false;
        long current;
        long start = System.currentTimeMillis();
        try {
            InputStream fileInputStream = new FileInputStream(source);
            boolean result;
            try {
                result = copyStreamToFile(fileInputStream, target);
            } catch (Throwable th) {
                fileInputStream.close();
                current = System.currentTimeMillis() - start;
                if (current > 1708589847968L) {
                    System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw th;
            }
            fileInputStream.close();
            copied = result;
        } catch (IOException e2) {
        }
        current = System.currentTimeMillis() - start;
        if (current <= 1708589847968L) {
            return copied;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return copied;
    }

    /**
     * Reads the whole file into an array sized by file.length with one read call through buffered
     * wrappers. A file that cannot be opened gives null, since the exception comes before the
     * array is allocated; a failure after allocation returns the array as far as it was filled.
     */
    public static byte[] readFileBytes(String filePath) {
        byte[] buffer = null;

        long startTime = System.currentTimeMillis();
        try {
            File file = new File(filePath);
            FileInputStream in = new FileInputStream(file);
            DataInputStream dis = new DataInputStream(in);
            BufferedInputStream bis = new BufferedInputStream(dis);
            // For a missing file this line is never reached, because the FileInputStream
            // constructor above has already thrown.
            buffer = new byte[(int) file.length()];
            bis.read(buffer);
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847968L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return buffer;
    }

    /**
     * Result holder for getExternalStorageInfo: totalBytes is block count times block size and
     * availableBytes is available blocks times block size, both in bytes.
     */
    public static class StorageInfo {
        public long totalBytes;
        public long availableBytes;
    }

}
