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

    public static final String  dirSeparator         = StringDecoder.decode(new byte[]{},    new byte[]{});
    public static final String  defaultValue         = StringDecoder.decode(new byte[]{},  new byte[]{});
    private static      String storedValue = StringDecoder.decode(new byte[]{},  new byte[]{});

    public static boolean deletePath(String str) {
        long startTime = System.currentTimeMillis();
        boolean z = false;
        if (str == null || "".equals(str)) {
            long current = System.currentTimeMillis() - startTime;
            if (current > 1708589847968L) {
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        File file = new File(str);
        if (!file.exists()) {
            long current2 = System.currentTimeMillis() - startTime;
            if (current2 > 1708589847968L) {
                System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File item : files) {
                    deleteFile(item.getAbsolutePath());
                }
            }
            z = file.delete();
            long current3 = System.currentTimeMillis() - startTime;
            if (current3 > 1708589847968L) {
                System.out.println(current3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return z;
        } else {
            boolean z2 = file.delete();
            long current4 = System.currentTimeMillis() - startTime;
            if (current4 > 1708589847968L) {
                System.out.println(current4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return z2;
        }
    }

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
        if (Logger2.isLogEnabled()) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{},  new byte[]{}), StringDecoder.decode(new byte[]{},    new byte[]{}) + getDisplayName(context, uri) + StringDecoder.decode(new byte[]{},    new byte[]{}) + uri.toString());
        }
        OutputStream outputStream = null;
        FileChannel fileChannel = null;
        try {
            if (!append) {
                outputStream = context.getContentResolver().openOutputStream(uri, StringDecoder.decode(new byte[]{},  new byte[]{}));
            } else {
                outputStream = context.getContentResolver().openOutputStream(uri, StringDecoder.decode(new byte[]{},  new byte[]{}));
                text = text + lineSeparator;
            }
            if (outputStream != null) {
                fileChannel = ((FileOutputStream) outputStream).getChannel();
                if (!append) {
                    fileChannel.truncate(0L);
                }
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

    public static byte[] gzipCompress(byte[] bArr) {
        byte[] toByteArray = null;
        long current;
        long start = System.currentTimeMillis();
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gZIPOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(bArr);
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
        if (byteArrayOutputStream != null) {
            toByteArray = byteArrayOutputStream.toByteArray();
        }
        current = System.currentTimeMillis() - start;
        if (current > 1708589847968L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toByteArray;
    }

    public static boolean copyStreamToFile(InputStream inputStream, File file) {
        long current;
        long start = System.currentTimeMillis();
        try {
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            byte[] bArr = new byte[4096];
            while (true) {
                try {
                    int read = inputStream.read(bArr);
                    if (read < 0) {
                        break;
                    }
                    fileOutputStream.write(bArr, 0, read);
                } catch (Throwable th) {
                    fileOutputStream.flush();
                    try {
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

    public static Uri getOrInsertMediaUri(Context context, String fileName) {
        long startTime = System.currentTimeMillis();
        ContentResolver contentResolver = context.getContentResolver();
        int currentApiVersion = Build.VERSION.SDK_INT;
        Uri contentUri = currentApiVersion >= Build.VERSION_CODES.Q ? MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{},  new byte[]{})) : MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{},    new byte[]{}));
        Cursor cursor = null;
        Uri result;
        try {
            cursor = contentResolver.query(contentUri, new String[]{}, StringDecoder.decode(new byte[]{},  new byte[]{}), new String[]{fileName}, null);
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (currentApiVersion >= Build.VERSION_CODES.Q) {
                    result = MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{},  new byte[]{}), id);
                } else {
                    result = MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{},    new byte[]{}), id);
                }
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
                contentValues.put(StringDecoder.decode(new byte[]{},    new byte[]{}), StringDecoder.decode(new byte[]{},    new byte[]{}));
                if (currentApiVersion >= Build.VERSION_CODES.Q) {
                    contentValues.put(StringDecoder.decode(new byte[]{},    new byte[]{}), Environment.DIRECTORY_DOCUMENTS + File.separator + StringDecoder.decode(new byte[]{},    new byte[]{}));
                } else {
                    contentValues.put(StringDecoder.decode(new byte[]{},    new byte[]{}), Environment.DIRECTORY_DOCUMENTS + File.separator + StringDecoder.decode(new byte[]{},    new byte[]{}));
                }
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

    public static int readUnsignedShort(byte[] bArr) {
        long startTime = System.currentTimeMillis();
        int i2 = (bArr[0] << 8) | (bArr[1] & 255);
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return i2;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return i2;
    }

    private static boolean writeExternalFile(Context context, String str, String str2, boolean z, String str3) {
        long startTime = System.currentTimeMillis();
        boolean writeExternalFileContent = writeExternalFileContent(context, str, str2, z, str3);
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return writeExternalFileContent;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return writeExternalFileContent;
    }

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

    public static void deleteNamedFile(String str) {
        long startTime = System.currentTimeMillis();
        File file = new File(str, StringDecoder.decode(new byte[]{},    new byte[]{}));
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

    public static boolean overwriteExternalFile(Context context, String str, String str2) {
        long startTime = System.currentTimeMillis();
        boolean writeExternalFile = writeExternalFile(context, str, str2, false, "");
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return writeExternalFile;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return writeExternalFile;
    }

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

    public static void createDirectory(String str) {
        long startTime = System.currentTimeMillis();
        File file = new File(str);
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

    private static String createCacheFile(Context context, String str) {
        long startTime = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{},    new byte[]{});
        String absolutePath = context.getDir(StringDecoder.decode(new byte[]{},    new byte[]{}), 0).getAbsolutePath();
        File file = new File(absolutePath);
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(absolutePath + File.separator + str);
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

    public static String readFileText(String str) {
        long startTime = System.currentTimeMillis();
        if (str == null || "".equals(str)) {
            long current = System.currentTimeMillis() - startTime;
            if (current > 1708589847968L) {
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        File file = new File(str);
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

    public static String readStreamWithCharset(InputStream inputStream, String str) {
        long current;
        long start = System.currentTimeMillis();
        InputStreamReader inputStreamReader = null;
        String result;
        try {
            StringWriter stringWriter = new StringWriter();
            inputStreamReader = new InputStreamReader(inputStream, str);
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

    public static String readFileAsString(String str) {
        long start = System.currentTimeMillis();
        FileInputStream fileInputStream = null;
        String readTextStream;
        try {
            fileInputStream = new FileInputStream(str);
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

    public static String gzipDecompress(byte[] bArr) {
        String sb;
        long start = System.currentTimeMillis();
        byte[] bArr2 = {bArr[0], bArr[1]};
        boolean z = false;
        // 0x1f8b is the GZIP header magic
        if (readUnsignedShort(bArr2) == 8075) {
            z = true;
        }
        StringBuilder sb2 = new StringBuilder();
        try {
            InputStream byteArrayInputStream = new ByteArrayInputStream(bArr);
            if (z) {
                byteArrayInputStream = new GZIPInputStream(byteArrayInputStream);
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(byteArrayInputStream, StringDecoder.decode(new byte[]{},    new byte[]{})), 1000);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb2.append(readLine);
            }
            byteArrayInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sb = sb2.toString();
        long current = System.currentTimeMillis() - start;
        if (current <= 1708589847968L) {
            return sb;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sb;
    }

    public static boolean saveBitmap(Bitmap bitmap, String str, Bitmap.CompressFormat compressFormat) {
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
            prepareFile(str, false);
            FileOutputStream fileOutputStream = new FileOutputStream(str);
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
        String str;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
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
            str = builder.toString();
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
        return str;
    }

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

    public static long getSizeWithFilter(File file, FilenameFilter filenameFilter) {
        long sizeWithFilter;
        long startTime = System.currentTimeMillis();
        long j = 0L;
        if (file == null || !file.exists()) {
            long current = System.currentTimeMillis() - startTime;
            if (current > 1708589847968L) {
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (!file.isDirectory()) {
            j = file.length();
            long current2 = System.currentTimeMillis() - startTime;
            if (current2 <= 1708589847968L) {
                return j;
            }
            System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return j;
        } else {
            File[] listFiles = file.listFiles(filenameFilter);
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    j += getSize(file2);
                }
                sizeWithFilter = j;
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
        return 0;
    }

    public static void writeTextFile(String fileName, String str, boolean append) {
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
            fileWriter.write(str);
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

    private static String getDisplayName(Context context, Uri uri) {
        long startTime = System.currentTimeMillis();
        String str = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                str = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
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
        return str;
    }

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

    public static void writeTextFileAsync(String str, String str2) {
        long start = System.currentTimeMillis();
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                FileUtils3.writeTextFile(str, str2, true);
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

    public static boolean writeBytesToFile(byte[] bArr, String str) {
        long start = System.currentTimeMillis();
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(prepareFile(str, false));
            fileOutputStream.write(bArr);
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

    public static String readExternalFileText(Context context, String str) {
        long startTime = System.currentTimeMillis();
        String readExternalFile = readExternalFile(context, str);
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return readExternalFile;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return readExternalFile;
    }

    public static boolean deleteDirectory(String str) {
        long start = System.currentTimeMillis();
        if (!str.endsWith(File.separator)) {
            str = str + File.separator;
        }
        File file = new File(str);
        if (file.exists() && file.isDirectory()) {
            File[] listFiles = file.listFiles();
            int i = 0;
            boolean z = true;
            while (true) {
                if (listFiles == null || i >= listFiles.length) {
                    break;
                } else if (listFiles[i].isFile()) {
                    z = deleteFile(listFiles[i].getAbsolutePath());
                    if (!z) {
                        break;
                    }
                } else {
                    z = deleteDirectory(listFiles[i].getAbsolutePath());
                    if (!z) {
                        break;
                    }
                }
                i++;
            }
            if (!z) {
                long current2 = System.currentTimeMillis() - start;
                if (current2 > 1708589847968L) {
                    System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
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

    public static String readTextStream(InputStream inputStream) {
        long current;
        long start = System.currentTimeMillis();
        String str = "";
        BufferedReader bufferedReader = null;
        try {
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            bufferedInputStream.mark(4);
            byte[] bArr = new byte[3];
            bufferedInputStream.read(bArr);
            bufferedInputStream.reset();
            // The charset is picked from the byte order mark
            if (bArr[0] == -17 && bArr[1] == -69 && bArr[2] == -65) {
                bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream, StringDecoder.decode(new byte[]{},    new byte[]{})));
            } else if (bArr[0] == -1 && bArr[1] == -2) {
                bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream, StringDecoder.decode(new byte[]{},    new byte[]{})));
            } else if (bArr[0] == -2 && bArr[1] == -1) {
                bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream, StringDecoder.decode(new byte[]{},    new byte[]{})));
            } else if (bArr[0] == -1 && bArr[1] == -1) {
                bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream, StringDecoder.decode(new byte[]{},    new byte[]{})));
            } else {
                bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream, StringDecoder.decode(new byte[]{},    new byte[]{})));
            }
            for (String readLine = bufferedReader.readLine(); readLine != null; readLine = bufferedReader.readLine()) {
                str = str + readLine + "\n";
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
                return str;
            }
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return str;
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
            return str;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }

    public static void unzipFile(String str, String str2) throws Exception {
        long start = System.currentTimeMillis();
        ZipFile zipFile = new ZipFile(str);
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry nextElement = entries.nextElement();
            String name = nextElement.getName();
            if (!TextUtils.isEmpty(name)) {
                if (!name.contains(StringDecoder.decode(new byte[]{},    new byte[]{}))) {
                    if (!isInsideDirectory(str2 + File.separator, str2 + File.separator + name)) {
                        continue;
                    }
                    if (nextElement.isDirectory()) {
                        File file = new File(str2 + File.separator + name);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                    } else {
                        String substring = (str2 + File.separator + name).substring(0, (str2 + File.separator + name).lastIndexOf(File.separator));
                        File file2 = new File(substring);
                        if (!file2.exists()) {
                            file2.mkdirs();
                        }
                        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(str2 + File.separator + name));
                        BufferedInputStream bufferedInputStream = new BufferedInputStream(zipFile.getInputStream(nextElement));
                        byte[] bArr = new byte[1024];
                        for (int read = bufferedInputStream.read(bArr); read != -1; read = bufferedInputStream.read(bArr)) {
                            bufferedOutputStream.write(bArr, 0, read);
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

    private static boolean isInsideDirectory(String baseDir, String path) throws IOException {
        String basePath = new File(baseDir).getCanonicalPath();
        String targetPath = new File(path).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

    public static void copyFilePath(String str, String str2) {
        long start = System.currentTimeMillis();
        File file = new File(str);
        if (!file.exists()) {
            long current = System.currentTimeMillis() - start;
            if (current <= 1708589847968L) {
                return;
            }
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        File file2 = new File(str2);
        if (!file2.exists()) {
            file2.getParentFile().mkdirs();
            try {
                file2.createNewFile();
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
            fileOutputStream = new FileOutputStream(file2);
            byte[] bArr = new byte[4096];
            while (true) {
                int read = fileInputStream.read(bArr);
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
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

    public static File prepareFile(String path, boolean append) {
        File file;
        long startTime = System.currentTimeMillis();
        File file2 = new File(path);
        if (!append) {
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

    public static int copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        long current;
        long start = System.currentTimeMillis();
        byte[] bArr = new byte[4096];
        int i = 0;
        while (true) {
            int read = inputStream.read(bArr);
            if (-1 == read) {
                current = System.currentTimeMillis() - start;
                if (current <= 1708589847968L) {
                    return i;
                }
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return i;
            }
            outputStream.write(bArr, 0, read);
            i += read;
        }
    }

    public static String getParentPath(String str) {
        long startTime = System.currentTimeMillis();
        int lastIndexOf = str.lastIndexOf(47);
        if (lastIndexOf != -1) {
            String substring = str.substring(0, lastIndexOf);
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

    public static boolean createFile(String str, boolean z) {
        long current;
        long start = System.currentTimeMillis();
        File file = new File(str);
        if (file.exists()) {
            if (!z) {
                System.out.println(StringDecoder.decode(new byte[]{},    new byte[]{}) + str + StringDecoder.decode(new byte[]{},    new byte[]{}));
                long current2 = System.currentTimeMillis() - start;
                if (current2 <= 1708589847968L) {
                    return false;
                }
                System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            file.delete();
        }
        if (str.endsWith(File.separator)) {
            System.out.println(StringDecoder.decode(new byte[]{},    new byte[]{}) + str + StringDecoder.decode(new byte[]{},    new byte[]{}));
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
            if (file.createNewFile()) {
                System.out.println(StringDecoder.decode(new byte[]{},    new byte[]{}) + str + StringDecoder.decode(new byte[]{},    new byte[]{}));
            } else {
                System.out.println(StringDecoder.decode(new byte[]{},    new byte[]{}) + str + StringDecoder.decode(new byte[]{},    new byte[]{}));
                long current5 = System.currentTimeMillis() - start;
                if (current5 <= 1708589847968L) {
                    return false;
                }
                System.out.println(current5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println(StringDecoder.decode(new byte[]{},    new byte[]{}) + str + StringDecoder.decode(new byte[]{},    new byte[]{}));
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

    public static ArrayList<String> listFilePaths(String str) {
        long startTime = System.currentTimeMillis();
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            File file = new File(str);
            if (!file.exists() || !file.isDirectory()) {
                long current2 = System.currentTimeMillis() - startTime;
                if (current2 > 1708589847968L) {
                    System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            File[] listFiles = file.listFiles();
            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].isFile()) {
                    arrayList.add(listFiles[i].getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long current = System.currentTimeMillis() - startTime;
        if (current <= 1708589847968L) {
            return arrayList;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return arrayList;
    }

    public static String copyAssetToInternal(Context context, String str) {
        long start = System.currentTimeMillis();
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            inputStream = context.getAssets().open(str);
            fileOutputStream = context.openFileOutput(str, 0);
            byte[] bArr = new byte[1024];
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    fileOutputStream.close();
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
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
        String path = new File(context.getFilesDir(), str).getPath();
        long current = System.currentTimeMillis() - start;
        if (current <= 1708589847968L) {
            return path;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return path;
    }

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

    public static String formatFileSize(long fileSize) {
        String formatString;
        long startTime = System.currentTimeMillis();
        if (fileSize >= 1073741824) {
            formatString = String.format(StringDecoder.decode(new byte[]{},    new byte[]{}), new Object[]{Float.valueOf(((float) fileSize) / 1.0737418E9f)});
        } else if (fileSize >= 1048576) {
            float f = ((float) fileSize) / 1048576.0f;
            formatString = String.format(f > 100.0f ? StringDecoder.decode(new byte[]{},    new byte[]{}) : StringDecoder.decode(new byte[]{},    new byte[]{}), new Object[]{Float.valueOf(f)});
        } else if (fileSize >= 1024) {
            float f2 = ((float) fileSize) / 1024.0f;
            formatString = String.format(f2 > 100.0f ? StringDecoder.decode(new byte[]{},    new byte[]{}) : StringDecoder.decode(new byte[]{},    new byte[]{}), new Object[]{Float.valueOf(f2)});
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

    private static boolean writeExternalFileContent(Context context, String str, String str2, boolean z, String str3) {
        long start = System.currentTimeMillis();
        String path = Environment.getExternalStorageDirectory().getPath();
        String filePath = path + dirSeparator + StringDecoder.decode(new byte[]{},    new byte[]{}) + dirSeparator + str;
        FileWriter fileWriter = null;
        try {
            File file = new File(filePath);
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            fileWriter = new FileWriter(file, z);
            String str5 = z ? str2 + str3 : str2;
            fileWriter.write(str5);
            Logger2.logInfo(StringDecoder.decode(new byte[]{},    new byte[]{}), StringDecoder.decode(new byte[]{},    new byte[]{}) + filePath + StringDecoder.decode(new byte[]{},    new byte[]{}) + str5);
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
            return false;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    public static String copyAssetToCache(Context context, String fileName) {
        long startTime = System.currentTimeMillis();
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        String url = null;
        try {
            inputStream = context.getAssets().open(fileName);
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

    public static boolean assetExists(Context context, String str) {
        boolean z;
        long start = System.currentTimeMillis();
        InputStream open = null;
        try {
            AssetManager assets = context.getAssets();
            open = assets != null ? assets.open(str) : null;
            z = true;
        } catch (Exception e2) {
            e2.printStackTrace();
            z = false;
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
        Log.i(StringDecoder.decode(new byte[]{},    new byte[]{}), StringDecoder.decode(new byte[]{},    new byte[]{}) + str);
        long current3 = System.currentTimeMillis() - start;
        if (current3 <= 1708589847968L) {
            return z;
        }
        System.out.println(current3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return z;
    }

    public static void appendText(String str, String str2) {
        long start = System.currentTimeMillis();
        writeTextFile(str, str2, true);
        long current = System.currentTimeMillis() - start;
        if (current <= 1708589847968L) {
            return;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String readExternalFile(Context context, String str) {
        long start = System.currentTimeMillis();
        FileInputStream fileInputStream = null;
        String str2;
        try {
            String path = Environment.getExternalStorageDirectory().getPath();
            String filePath = path + dirSeparator + StringDecoder.decode(new byte[]{},    new byte[]{}) + dirSeparator + str;
            File file = new File(filePath);
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!file.canRead()) {
                long current2 = System.currentTimeMillis() - start;
                if (current2 > 1708589847968L) {
                    System.out.println(current2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }
            fileInputStream = new FileInputStream(file);
            byte[] bArr = new byte[((int) file.length())];
            fileInputStream.read(bArr);
            str2 = new String(bArr, StandardCharsets.UTF_8);
            Logger2.logInfo(StringDecoder.decode(new byte[]{},  new byte[]{}), StringDecoder.decode(new byte[]{},    new byte[]{}) + filePath + StringDecoder.decode(new byte[]{},    new byte[]{}) + str2);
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
            return str2;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str2;
    }

    public static Drawable getApkIcon(Context context, String str) {
        long startTime = System.currentTimeMillis();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(str, 1);
        if (packageArchiveInfo != null) {
            ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
            applicationInfo.sourceDir = str;
            applicationInfo.publicSourceDir = str;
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

    public static String readRawResource(Context context, int i) {
        long start = System.currentTimeMillis();
        if (context == null) {
            long current = System.currentTimeMillis() - start;
            if (current <= 1708589847968L) {
                return null;
            }
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        String str = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().openRawResource(i);
            if (inputStream != null) {
                byte[] bArr = new byte[128];
                int read = inputStream.read(bArr);
                if (read > 0) {
                    str = new String(bArr, 0, read).trim();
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
        return str;
    }

    public static boolean copyFileToFile(File file, File file2) {
        boolean z = false;
        long current;
        long start = System.currentTimeMillis();
        try {
            InputStream fileInputStream = new FileInputStream(file);
            boolean z1;
            try {
                z1 = copyStreamToFile(fileInputStream, file2);
            } catch (Throwable th) {
                fileInputStream.close();
                current = System.currentTimeMillis() - start;
                if (current > 1708589847968L) {
                    System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw th;
            }
            fileInputStream.close();
            z = z1;
        } catch (IOException e2) {
        }
        current = System.currentTimeMillis() - start;
        if (current <= 1708589847968L) {
            return z;
        }
        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return z;
    }

    public static byte[] readFileBytes(String filePath) {
        byte[] buffer = null;

        long startTime = System.currentTimeMillis();
        try {
            File file = new File(filePath);
            FileInputStream in = new FileInputStream(file);
            DataInputStream dis = new DataInputStream(in);
            BufferedInputStream bis = new BufferedInputStream(dis);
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

    public static class StorageInfo {
        public long totalBytes;
        public long availableBytes;
    }

}
