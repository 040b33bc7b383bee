/*
 * Routes log messages to Android's Log at warn, info, debug, verbose and error levels, behind one
 * static switch and a per-tag filter. Every logging path first asks isLoggable, which passes only
 * after setLogEnabled(true) and only when LogConfigManager reports no matching config for the tag,
 * then normalises the tag with buildTag before writing. Long info, debug and verbose messages are
 * cut into CHUNK_SIZE pieces up to a cap, and the info and error variants can also queue the line
 * for a file. Each method times its own body and prints the elapsed value when it passes a fixed
 * threshold.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

public class Logger2 {
    /**
     * Characters per Log call when splitting; a 9000-character message is written as 4000, 4000
     * and a final 1000.
     */
    public static final int CHUNK_SIZE = 4000;
    /**
     * Caps the split loops, which run while the index is at most this value, so up to MAX_CHUNKS +
     * 1 = 5 full chunks come before the remainder (MAX_CHUNKS * 2 + 1 = 9 in logDebugChunked).
     */
    public static final int MAX_CHUNKS = 4;
    /**
     * Prefix that buildTag checks for, so a tag that already starts with it is passed through as
     * is.
     */
    private static final String TAG_PREFIX = StringCipher.decrypt(new byte[]{}, new byte[]{});
    /**
     * Global switch read by isLoggable; it starts false, so nothing is logged until
     * setLogEnabled(true) is called.
     */
    private static boolean logEnabled = false;

    /**
     * Writes one warn line with no chunking; a null message is dropped after the tag checks, so
     * nothing reaches Log.w.
     */
    public static void logWarn(String tag, String message) {
        // Each method records its start time and, on every exit path, prints the elapsed
        // milliseconds with a decrypted suffix when they exceed the constant; this runs whether or
        // not logging is enabled.
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String fullTag = buildTag(tag);
            if (message == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847974L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.w(fullTag, message);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847974L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Info without the file copy, the same as logInfoWithFile(tag, message, false).
     */
    public static void logInfo(String tag, String message) {
        long startTime = System.currentTimeMillis();
        logInfoWithFile(tag, message, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847974L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The flag is static and isLoggable reads it on every call, so the change affects every later
     * log call from any caller.
     */
    public static void setLogEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        logEnabled = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847974L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Example: a 25000-character message gives five 4000-character Log.i calls, then the loop
     * stops on the cap and the last 5000 characters go out in one call.
     */
    public static void logInfoWithFile(String tag, String message, boolean writeToFile) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String fullTag = buildTag(tag);
            if (message == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847974L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Split long messages into chunks
            if (message.length() > CHUNK_SIZE) {
                int chunkIndex = 0;
                // The loop ends when what is left fits in one chunk or after MAX_CHUNKS + 1
                // pieces; message is shortened in place, so the call after the loop sees only the
                // rest.
                while (message.length() > CHUNK_SIZE && chunkIndex <= MAX_CHUNKS) {
                    String chunk = message.substring(0, CHUNK_SIZE);
                    Log.i(fullTag, chunk);
                    message = message.substring(CHUNK_SIZE);
                    chunkIndex++;
                }
            }
            Log.i(fullTag, message);// log whatever remains, even if still longer than CHUNK_SIZE
            if (writeToFile) {
                // Builds a line from two decrypted pieces, the full tag and the message, ends it
                // with CRLF and hands it to FileUtils3 for an asynchronous write.
                FileUtils3.writeTextFileAsync(((StorageConstants.StorageLocator) null).packageDir, StringCipher.decrypt(new byte[]{}, new byte[]{}) + fullTag + StringCipher.decrypt(new byte[]{}, new byte[]{}) + message + "\r\n");
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847974L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Debug line that passes the throwable to Log.d so its stack trace is added; when message is
     * null the throwable is not logged either.
     */
    public static void logDebugWithThrowable(String tag, String message, Throwable throwable) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String fullTag = buildTag(tag);
            if (message == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847974L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.d(fullTag, message, throwable);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847974L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Emits five warn lines with the caller's message appended to the middle one. Each goes
     * through logWarn, so each is filtered and tagged on its own, and a null message shows as the
     * text null rather than being dropped.
     */
    public static void logWarnBanner(String tag, String message) {
        long startTime = System.currentTimeMillis();
        logWarn(tag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
        logWarn(tag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
        logWarn(tag, StringCipher.decrypt(new byte[]{}, new byte[]{}) + message);
        logWarn(tag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
        logWarn(tag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847974L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only when the global flag is on and LogConfigManager finds no config matching the tag,
     * so a match suppresses that tag rather than enabling it. When the flag is off the manager is
     * not consulted.
     */
    private static boolean isLoggable(String tag) {
        long startTime = System.currentTimeMillis();
        if (logEnabled) {
            boolean loggable = !LogConfigManager.getInstance().matchesAnyConfig(tag);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847974L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return loggable;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847974L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Like logDebug but with a doubled cap: a 50000-character message yields nine 4000-character
     * calls and a final 14000-character one.
     */
    public static void logDebugChunked(String tag, String message) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String fullTag = buildTag(tag);
            if (message == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847974L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                return;
            }
            int chunkIndex = 0;
            // Split long messages into chunks
            if (message.length() > CHUNK_SIZE) {
                while (message.length() > CHUNK_SIZE && chunkIndex <= MAX_CHUNKS * 2) {
                    String chunk = message.substring(0, CHUNK_SIZE);
                    Log.d(fullTag, chunk);
                    message = message.substring(CHUNK_SIZE);
                    chunkIndex++;
                }
            }
            Log.d(fullTag, message);// log whatever remains, even if still longer than CHUNK_SIZE
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847974L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Verbose counterpart of logDebug with the same MAX_CHUNKS cap, writing each piece through
     * Log.v.
     */
    public static void logVerbose(String tag, String message) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String fullTag = buildTag(tag);
            if (message == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847974L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                return;
            }
            int chunkIndex = 0;
            // Split long messages into chunks
            if (message.length() > CHUNK_SIZE) {
                while (message.length() > CHUNK_SIZE && chunkIndex <= MAX_CHUNKS) {
                    String chunk = message.substring(0, CHUNK_SIZE);
                    Log.v(fullTag, chunk);
                    message = message.substring(CHUNK_SIZE);
                    chunkIndex++;
                }
            }
            Log.v(fullTag, message);// log whatever remains, even if still longer than CHUNK_SIZE
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847974L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Chunked the same way as logInfoWithFile; a message of exactly 4000 characters is not split,
     * because the check is strictly greater than CHUNK_SIZE.
     */
    public static void logDebug(String tag, String message) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String fullTag = buildTag(tag);
            if (message == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847974L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                return;
            }
            int chunkIndex = 0;
            // Split long messages into chunks
            if (message.length() > CHUNK_SIZE) {
                while (message.length() > CHUNK_SIZE && chunkIndex <= MAX_CHUNKS) {
                    String chunk = message.substring(0, CHUNK_SIZE);
                    Log.d(fullTag, chunk);
                    message = message.substring(CHUNK_SIZE);
                    chunkIndex++;
                }
            }
            Log.d(fullTag, message); // log whatever remains, even if still longer than CHUNK_SIZE
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847974L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Info-level counterpart of logWarnBanner; it goes through logInfo, so none of the five lines
     * is written to file and long lines are chunked.
     */
    public static void logInfoBanner(String tag, String message) {
        long startTime = System.currentTimeMillis();
        logInfo(tag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
        logInfo(tag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
        logInfo(tag, StringCipher.decrypt(new byte[]{}, new byte[]{}) + message);
        logInfo(tag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
        logInfo(tag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847974L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requires a non-null throwable, since getMessage is called on it directly. With a message it
     * is logged at error level through logError, which checks isLoggable again; without one the
     * stack trace goes to printStackTrace instead of Log.
     */
    public static void logException(String tag, Throwable throwable) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String message = throwable.getMessage();
            if (message == null) {
                throwable.printStackTrace();
            } else {
                logError(tag, message);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847974L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a new LogFileWriter on each call; neither the logEnabled flag nor the tag filter is
     * checked here.
     */
    public static LogFileWriter createLogger(@Nullable String tag) {
        long startTime = System.currentTimeMillis();
        LogFileWriter writer = new LogFileWriter(tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847974L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return writer;
    }

    /**
     * Reports only the global flag as last set by setLogEnabled, not whether a given tag would
     * pass the filter.
     */
    public static boolean isLogEnabled() {
        long startTime = System.currentTimeMillis();
        boolean enabled = logEnabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847974L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Error output is never chunked, unlike info; the file copy uses the same line format as
     * logInfoWithFile.
     */
    public static void logErrorWithFile(String tag, String message, boolean writeToFile) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String fullTag = buildTag(tag);
            if (message == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847974L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.e(fullTag, message);
            if (writeToFile) {
                FileUtils3.writeTextFileAsync(((StorageConstants.StorageLocator) null).packageDir, StringCipher.decrypt(new byte[]{}, new byte[]{}) + fullTag + StringCipher.decrypt(new byte[]{}, new byte[]{}) + message + "\r\n");
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847974L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Normalises a tag in three cases: null or empty yields a fixed decrypted tag, a tag already
     * starting with TAG_PREFIX is returned unchanged, and any other tag gets a decrypted string
     * prepended.
     */
    private static String buildTag(String tag) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(tag)) {
            String tagName = StringCipher.decrypt(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847974L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return tagName;
        } else if (tag.startsWith(TAG_PREFIX)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847974L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return tag;
        } else {
            String tagName = StringCipher.decrypt(new byte[]{}, new byte[]{}) + tag;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847974L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return tagName;
        }
    }

    /**
     * Error without the file copy, the same as logErrorWithFile(tag, message, false).
     */
    public static void logError(String tag, String message) {
        long startTime = System.currentTimeMillis();
        logErrorWithFile(tag, message, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847974L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

}
