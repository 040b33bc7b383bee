/*
 * Appends log lines to a file in the app's external files directory on an IO thread. appendLog
 * schedules a ThreadUtils task that gets the application Context through ModuleRegistry, deletes
 * the file once it exceeds the size limit, and then appends the message plus a newline. The file
 * name is fixed at construction, and a null or empty name falls back to a decoded default. The
 * success, cancel and failure callbacks only time themselves, so write errors never reach the
 * caller.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;

/**
 * 广告日志文件写入工具类
 */
public class LogFileWriter {

    private static final String RESERVED_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String fileName;
    /**
     * 1024 * 1024 * 256 = 268,435,456 bytes; the int product fits without overflow before it is
     * widened to long.
     */
    private static final long MAX_LOG_SIZE = 1024 * 1024 * 256; // 256MB 日志文件最大值

    public LogFileWriter(@Nullable String fileName) {
        // TextUtils.isEmpty covers both null and "", so both get the default name.
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            this.fileName = fileName;
        }
    }

    /**
     * Returns before the write happens; the message is captured by the background task.
     */
    public void appendLog(String msg) {
        long tA = System.currentTimeMillis();
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long tA = System.currentTimeMillis();
                Context context = ModuleRegistry.getInstance(AdConfig5.class).getApplication();
                // Without an application Context the message is dropped without any error.
                if (context != null) {
                    File file = new File(context.getExternalFilesDir(StringDecoder.decode(new byte[]{}, new byte[]{})),
                            getFileName(LogFileWriter.this)
                    );
                    long fSize = FileUtils3.getSize(file);
                    // 超过上限时先删除旧文件再追加
                    if (file.exists() && fSize > MAX_LOG_SIZE) {
                        FileUtils3.deleteFile(file.getPath());
                    }
                    // The true flag appends to the file instead of overwriting it.
                    FileIOUtils.writeFileFromString(file, msg + "\n", true);
                }
                long elapsed = System.currentTimeMillis() - tA;
                if (elapsed > 1708589847974L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                long tA = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - tA;
                if (elapsed > 1708589847974L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                long tA = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - tA;
                if (elapsed > 1708589847974L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(Throwable t) {
                long tA = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - tA;
                if (elapsed > 1708589847974L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - tA;
        if (elapsed > 1708589847975L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor that the inner task uses to read the writer's file name.
     */
    public static String getFileName(LogFileWriter writer) {
        long tA = System.currentTimeMillis();
        String result = writer.fileName;
        long elapsed = System.currentTimeMillis() - tA;
        if (elapsed > 1708589847975L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
