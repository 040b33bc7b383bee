/*
 * Static helpers that write bytes, text and bitmaps to file paths, read text from files or app
 * assets, delete directory trees, and unpack byte data that may be gzipped into a string. Each
 * writer first calls createFileIfAbsent so that the parent directories and an empty file exist,
 * then opens a stream and releases it through closeQuietly in a finally block. Failures are caught
 * and printed rather than thrown, so callers learn of them only through a false, null or partial
 * result. deleteFile and clearDirectory call each other to remove nested directories depth first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileUtils2 {

    /**
     * 将byte数据，保存至指定的文件路径
     *
     * @param append：是否追加方式写入
     */
    public static boolean writeBytes(byte[] buffer, String filePath, boolean append) {
        // A null buffer or an empty path returns false before any file is touched; an empty array
        // passes and leaves the file empty or unchanged.
        if (buffer == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        boolean result = false;
        try {
            // createFileIfAbsent can return null; FileOutputStream then throws, and the catch
            // turns that into a false result.
            File file = createFileIfAbsent(filePath);
            fileOutputStream = new FileOutputStream(file, append);
            fileOutputStream.write(buffer);
            fileOutputStream.flush();
            // result becomes true only after both write and flush return without throwing.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileOutputStream);
        }
        return result;
    }

    /**
     * 将String数据保存至指定的文件路径
     *
     * @param append：是否追加方式写入
     */
    public static boolean writeText(String filePath, String content, boolean append) {
        // Empty content is refused as well, so this method cannot be used to truncate a file to
        // zero length.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(content)) {
            return false;
        }
        FileWriter writer = null;
        boolean result = false;
        try {
            createFileIfAbsent(filePath);
            // FileWriter uses the platform default charset; with append false the existing
            // contents are replaced.
            writer = new FileWriter(filePath, append);
            writer.write(content);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(writer);
        }
        return result;
    }

    /**
     * 保存bitmap
     *
     * @param format  压缩方式
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        // A recycled bitmap can no longer be compressed, so it is rejected up front along with a
        // missing path or format.
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(filePath) || format == null) {
            return false;
        }
        boolean result = false;
        FileOutputStream outputStream = null;
        try {
            createFileIfAbsent(filePath);
            outputStream = new FileOutputStream(filePath);
            // Quality 100 is passed, which lossless formats such as PNG ignore; the encoder's own
            // return value becomes the result, so false can also come from compress.
            result = bitmap.compress(format, 100, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(outputStream);
        }
        return result;
    }

    public static String readAssetText(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        InputStreamReader reader = null;
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        try {
            // Lines are joined without separators, so the asset's line breaks are dropped; on a
            // read failure the text gathered so far, possibly empty, is returned instead of null.
            reader = new InputStreamReader(context.getResources().getAssets().open(fileName));
            br = new BufferedReader(reader);
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(reader);
            closeQuietly(br);
        }
        return sb.toString();
    }
    /**
     * 读取一个文件的文本信息
     */
    public static String readFileText(String filePath) {
        // Null comes back only for an empty path or a missing file; a read error instead yields
        // whatever text was collected, so null and an empty string mean different things.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        InputStreamReader reader = null;
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        try {
            reader = new InputStreamReader(new FileInputStream(file));
            br = new BufferedReader(reader);
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(reader);
            closeQuietly(br);
        }
        return sb.toString();
    }

    /**
     * Contents are cleared first because File.delete fails on a non-empty directory; for a plain
     * file clearDirectory returns false at once and only the delete runs. Exceptions are printed
     * and swallowed, and the outcome of delete is not reported.
     */
    public static void deleteFile(String sPath) {
        try {
            clearDirectory(sPath);
            new File(sPath).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false for a missing path or a non-directory; otherwise it returns true only if at
     * least one child directory was met, whether or not the file deletions succeeded.
     */
    public static boolean clearDirectory(String sPath) {
        File dirFile = new File(sPath);

        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists()) {
            return false;
        }
        if (!dirFile.isDirectory()) {
            return false;
        }

        String[] children = dirFile.list();
        boolean isDeletSuc = false;
        for (String child : children) {
            File file;
            // The separator check avoids doubling it: "/a/" plus "b" and "/a" plus "b" both give
            // "/a/b".
            if (sPath.endsWith(File.separator)) {
                file = new File(sPath + child);
            } else {
                file = new File(sPath + File.separator + child);
            }
            if (file.isFile()) {
                file.delete();
            }
            if (file.isDirectory()) {
                // The path for the recursive calls is built from sPath, a decoded joining string
                // and the child name, not from the file variable above. deleteFile clears the
                // directory again and then removes it.
                clearDirectory(sPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + child);
                deleteFile(sPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + child);
                isDeletSuc = true;
            }

        }
        return isDeletSuc;
    }

    /**
     * 当文件的存储路径不存在时，递归创建父目录及自身
     */
    /** Makes the directory at the path, with its parents, if it is not there. */
    public static void prepareDirectory(String dirPath) {
        new File(dirPath).mkdirs();
    }

    /**
     * Missing parents are made with mkdirs, and the file is created empty only when absent, so an
     * existing file keeps its contents until the caller opens it. Returns null for an empty path
     * or on any exception, such as an IOException from createNewFile.
     */
    public static File createFileIfAbsent(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        try {
            File file = new File(filePath);
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * A close failure is only printed, so it cannot replace the caller's result or stop the other
     * cleanup calls in the same finally block.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String decompressToString(byte[] data){
        // The first two bytes are read as a big-endian 16-bit value. Gzip data starts with 0x1f
        // 0x8b, so bytes {0x1f, (byte)0x8b} give (0x1f<<8)|0x8b = 0x1f8b. Masking the second byte
        // with 0xff keeps its sign bit from filling the upper bits.
        byte[] b=new byte[]{data[0],data[1]};
        int head= ((b[0]<<8) | (b[1]&0xff));
        // 0x1f8b 为 GZIP 文件头
        boolean compress= (head==0x1f8b);
        InputStream is=null;
        StringBuilder sb=new StringBuilder();
        try{
            is=new ByteArrayInputStream(data);
            if (compress)
                is=new GZIPInputStream(is);
            // The decoded name selects the charset; text is buffered 1000 characters at a time,
            // and lines are concatenated without separators.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            is.close();
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            closeQuietly(is);
        }
        return sb.toString();
    }
}
