/*
 * Appends timestamped, leveled log lines to a text file under the public Downloads folder, only
 * while the debug switch is on. writeLog checks DebugConfig and hands the entry to appendLogEntry.
 * appendLogEntry queues the write on a lazily created single-thread executor, so entries are
 * written one at a time, in call order, off the caller's thread. On Android Q and later the file
 * is reached through a MediaStore URI: its old content is read back and copied out ahead of the
 * new line. On older versions the line is appended to a file path directly.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeviceLogWriter {

    /**
     * 日志文件最大不能超过512M
     */
    public static final long MAX_FILE_SIZE = 512 * 1024 * 1024L;

    /**
     * Created on the first entry and reused afterwards; having one thread keeps entries in
     * submission order.
     */
    private static ExecutorService writeExecutor;

    /**
     * Counted in chars, not bytes: up to 524,288 chars are copied per read while carrying old
     * content into the rewritten file.
     */
    private static final int BUFFER_SIZE = 512 * 1024;
    /**
     * 日志文件的名称
     */
    private static final String logFileName = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 日志文件的存放路径
     */
    private static final String logDirectory = Environment.DIRECTORY_DOWNLOADS + File.separator
            + AppConstants9.settingText42 + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 添加日志内容
     *
     * @param level   级别
     * @param tag     类型
     * @param content 内容
     */
    private static void appendLogEntry(String level, String tag, String content) {
        if (writeExecutor == null) {
            writeExecutor = Executors.newSingleThreadExecutor();
        }
        writeExecutor.execute(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //高版本
                Uri fileUri = MediaStoreUtils.getOrInsertDownload(logFileName, logFileName, logDirectory, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null URI drops this entry without writing anything.
                if (fileUri != null) {
                    ContentResolver contentResolver = AppHelper.getApplication().getContentResolver();
                    InputStreamReader resultStream = null;
                    OutputStreamWriter writer = null;
                    try {
                        // The existing content is opened for reading before the output stream is
                        // opened, so earlier entries can be carried into the rewritten file.
                        InputStream inputStream = contentResolver.openInputStream(fileUri);
                        if (inputStream != null && inputStream.available() < MAX_FILE_SIZE) {
                            resultStream = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        writer = new OutputStreamWriter(new BufferedOutputStream(contentResolver.openOutputStream(fileUri)), StandardCharsets.UTF_8);
                    } catch (Exception e) {
                        // 打开失败时不写入
                    }
                    // If the output cannot be opened, the entry is dropped.
                    if (writer == null) {
                        return;
                    }
                    //写数据
                    String item = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), getFormattedTimestamp(), level, tag, content);
                    try {
                        int bytesRead;
                        char[] buffer = new char[BUFFER_SIZE];
                        if (resultStream != null) {
                            while ((bytesRead = resultStream.read(buffer)) != -1) {
                                writer.write(buffer, 0, bytesRead);
                            }
                        }
                        // Written after the copied content, so entries stay in chronological
                        // order.
                        writer.write(item);
                    } catch (IOException e) {
                        // 写入失败时忽略
                    } finally {
                        try {
                            // Closing flushes the BufferedOutputStream; without it the buffered
                            // tail might never reach the file.
                            writer.close();
                        } catch (IOException e) {
                            // 关闭失败时忽略
                        }
                        if (resultStream != null) {
                            try {
                                resultStream.close();
                            } catch (IOException e) {
                                // 关闭失败时忽略
                            }
                        }
                    }
                }

            } else {
                //存储路径
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + AppConstants9.settingText42 + File.separator + logFileName);
                // 判断文件是否存在，存在并且超过指定大小则删除，然后添加到文件末尾
                if (file.exists() && getFileLength(file) > MAX_FILE_SIZE) {
                    FileUtils.delete(file);
                }
                // The true flag appends rather than overwrites.
                FileIOUtils.writeFileFromString(file, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), getFormattedTimestamp(), level, tag, content), true);
            }

        });
    }

    /**
     * 返回格式化时间
     *
     * @return 格式化时间
     */
    private static String getFormattedTimestamp() {
        long currentTimeMillis;
        long timestampMillis = System.currentTimeMillis();
        // A value with fewer than 13 digits is treated as seconds and scaled to milliseconds, e.g.
        // 9,999,999,999 becomes 9,999,999,999,000; 13 or more digits is used as is.
        if (String.valueOf(timestampMillis).length() < 13) {
            currentTimeMillis = timestampMillis * 1000;
        } else {
            currentTimeMillis = timestampMillis;
        }
        // A new formatter is built per call, so the executor thread shares no formatter state.
        SimpleDateFormat localDateFormat2 = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Date date2 = new Date(currentTimeMillis);
        return localDateFormat2.format(date2);
    }

    /**
     * 获取文件长度
     *
     * @param file 文件对象
     * @return 文件长度，如果不是文件，则返回-1
     */
    private static long getFileLength(File file) {
        if (!FileUtils.isFile(file)) {
            return -1;
        }
        return file.length();
    }

    /**
     * 写入debug日志，前提是打开了debug开关
     *
     * @param tag     标识
     * @param content 日志内容
     */
    public static void writeLog(String tag, String content) {
        // When debug is off nothing is queued and no executor is created; the level is a decoded
        // constant.
        if (DebugConfig.isDebugEnabled()) {
            appendLogEntry(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, content);
        }
    }
}
