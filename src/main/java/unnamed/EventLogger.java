/*
 * Writes debug event records to dated text files on external storage. logEvent and logLargeEvent
 * drop events whose tag-derived value is in an ignore set. Only in debug mode do they format a
 * message and pass it through logPrimary or logSecondary to writeLogAsync. Each write runs on a
 * background thread, builds a title from a level-and-tag label plus the time of day, ensures a
 * per-date folder exists, and prunes the log root to its newest three entries.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.basis.utils.date.DateStyle;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class EventLogger {

    //事件正常上报的最大长度
    public static final int LARGE_THRESHOLD = 500;

    /**
     * Filled once in the static block and only read afterwards. A null from extractValue is a
     * valid HashSet lookup, so a tag without markers does not throw here.
     */
    private static final Set<String> IGNORED_EVENTS = new HashSet<>();

    static {
        IGNORED_EVENTS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_EVENTS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_EVENTS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Holder idiom: INSTANCE is built when the holder class is first initialized, which the JVM
     * does lazily and once, so getInstance needs no locking.
     */
    public static class InstanceHolder {
        private static final EventLogger INSTANCE = new EventLogger();

        private InstanceHolder() {
        }

        public static EventLogger getInstance() {
            return INSTANCE;
        }
    }

    private EventLogger() {

    }

    public static EventLogger getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns null if either marker is missing. Otherwise it takes the text from six characters
     * past the opening marker up to the closing marker; an opening marker at index 2 makes the
     * substring start at 8. The closing marker must sit at least six characters after the opening
     * one, or substring throws.
     */
    private String extractValue(String fullEventName) {
        int firstIndex = fullEventName.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int lastIndex = fullEventName.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (firstIndex == -1 || lastIndex == -1) {
            return null;
        } else {
            return fullEventName.substring((firstIndex + 6), fullEventName.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Replaces every match of a decoded regular expression with a decoded replacement; used on
     * titles before they become part of a file path.
     */
    private String sanitize(String strSource) {
        String regex = StringDecoder.decode(new byte[]{}, new byte[]{});
        strSource = strSource.replaceAll(regex, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return strSource;
    }

    public void logEvent(String tag, String name, JSONObject jsonParams) {
        // The ignore check runs before the debug flag, so ignored events are skipped in every
        // build. jsonParams must be non-null because toString is called on it.
        if (IGNORED_EVENTS.contains(extractValue(tag))) return;
        if (DebugConfig.isDebug()) {
            logSecondary(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, name, jsonParams.toString()));
        }
    }

    public void logLargeEvent(String tag, String name, JSONObject jsonParams) {
        if (IGNORED_EVENTS.contains(extractValue(tag))) return;
        // optInt returns 0 when the key is missing or not numeric, so such events fall under
        // LARGE_THRESHOLD. A length of 499 is dropped, while 500 and above are logged.
        int length = jsonParams.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (length < LARGE_THRESHOLD) return;//参数达到500,超大事件
        if (DebugConfig.isDebug()) {
            logPrimary(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, name, length));
        }
    }

    /**
     * logPrimary and logSecondary differ only in the decoded level label, which composeLogTag puts
     * at the start of the file title.
     */
    public void logPrimary(String tag, String msg) {
        writeLogAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, msg);
    }

    public void logSecondary(String tag, String msg) {
        writeLogAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, msg);
    }

    /**
     * 组装一个文件存放地址
     */
    private String createLogFile(String date) {
        // The root path comes from the external storage directory. A null listing, for example
        // when the directory cannot be read, returns null and makes the writer skip the write.
        String filePath = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.getExternalStorageDirectory());

        File f1 = new File(filePath);
        if (!f1.exists()) {
            f1.mkdirs();
        }
        File[] fs = f1.listFiles();
        if (fs == null) {
            return null;
        }
        // Sorts oldest first by modification time. It returns the sign of the long difference
        // rather than casting it to int, which could overflow.
        Arrays.sort(fs, new Comparator<File>() {

            public int compare(File f1, File f2) {

                long diff = f1.lastModified() - f2.lastModified();
                if (diff > 0)
                    return 1;
                else if (diff == 0)
                    return 0;
                else
                    return -1;
            }
        });
        int currSize = fs.length;
        //只保留最新的三个文件
        int DEFAULT_FILE_COUNT = 3;
        // With five entries, delCount is 2, so fs[0] and fs[1], the two oldest, are deleted.
        // Pruning runs before today's folder is made, so four entries can exist afterwards.
        if (currSize > DEFAULT_FILE_COUNT) {
            int delCount = currSize - DEFAULT_FILE_COUNT;
            for (int i = 0; i < delCount; i++) {
                FileUtils2.deleteFile(fs[i].getAbsolutePath());
            }
        }

        // Both branches return the same path, so the write is attempted even when mkdirs reports
        // failure.
        File file1 = new File(filePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + date);
        if (!file1.exists()) {
            if (file1.mkdirs()) {
                return file1.getAbsolutePath();
            } else {
                return file1.getAbsolutePath();
            }
        }
        return file1.getAbsolutePath();
    }

    /**
     * 组装文件标题与内容，异步写入
     */
    private void writeLogAsync(String level, String tag, String msg) {
        // Each call creates its own cached pool for one task, so writes from separate calls are
        // not ordered relative to one another.
        ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String tag2 = composeLogTag(level, tag);
                // The folder date uses TimeSync's server time while the title's time of day uses
                // the device clock, so near midnight the two can disagree.
                String date = DateFormatter.format(new Date(TimeSync.getServerTime()), DateStyle.YYYY_MM_DD);
                String rootPath = createLogFile(date); //根目录是否获取成功
                if (rootPath != null) {
                    String pattern = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String title = String.format(pattern, tag2, DateFormatter.format(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE));

                    title = sanitize(title);
                    FileUtils2.writeText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), rootPath, title), msg, false);
                }
            }
        });
    }

    /**
     * 提取标记中的字段拼接到tag后
     */
    private String composeLogTag(String tag, String msg) {
        // The parameters named tag and msg receive the level and the tag from writeLogAsync. When
        // both markers occur, the key runs from five characters past the opening marker to the
        // closing one; otherwise the whole input is used. The level, a separator and the key are
        // then joined.
        int firstIndex = msg.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String key = firstIndex != -1 && msg.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) != -1
                ? msg.substring(firstIndex + 5, msg.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})))
                : msg;
        key = tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        return key;
    }


}
