/*
 * Static logging helper that writes to the Android log only while the shared enabled flag is set.
 * The untagged entry points pass a decoded default tag on to the tagged methods. The tagged
 * methods that write to the log run the tag through buildTag, which normalizes it and appends the
 * calling file and line found by findCallerElement. The error-message entry points can also show
 * the message as a toast through ToastUtils2 while the flag is set. Because the flag starts false,
 * setEnabled(true) must be called before any log line or toast appears.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AppLog2 {

    /**
     * Shared switch read by the tagged error, throwable and debug methods and by the two toast
     * paths; as a static boolean it starts false, so output stays off until setEnabled(true) runs.
     */
    private static boolean enabled;

    private AppLog2() {
        // Throwing here blocks instances even if the private constructor is reached through
        // reflection, so the class is used only through its static methods.
        throw new RuntimeException(AppLog2.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void logThrowable(Throwable throwable) {
        long startTime = System.currentTimeMillis();
        // Delegates with the default tag; nothing is written unless logThrowableTagged finds the
        // flag set.
        logThrowableTagged(StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589852756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logThrowableError(Throwable throwable) {
        long startTime = System.currentTimeMillis();
        logStackTraceTagged(StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589852756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logErrorMessage(String message) {
        long startTime = System.currentTimeMillis();
        // The toast is shown only while logging is enabled, and before the log write;
        // logErrorTagged checks the same flag again, so with the flag off neither the toast nor
        // the log line happens.
        if (enabled) {
            ToastUtils2.showToast(AppContext2.getContext(), message);
        }

        logErrorTagged(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589852756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logErrorDirect(String message) {
        long startTime = System.currentTimeMillis();
        // Same flow as logErrorMessage without the toast step.
        logErrorTagged(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589852756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logVerbose(String message) {
        long startTime = System.currentTimeMillis();
        logVerboseTagged(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589852756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the first stack frame that follows this class's own frames,
     * i.e. the caller of the logger, or null if there is none.
     */
    @Nullable
    private static StackTraceElement findCallerElement() {
        long startTime = System.currentTimeMillis();
        // The array runs from the innermost call outward: first the frames of getStackTrace
        // itself, then this class's own frames (findCallerElement, buildTag and the log methods),
        // then the app code that called the logger.
        final StackTraceElement[] callStack = Thread.currentThread().getStackTrace();
        final String thisClassName = AppLog2.class.getName();

        boolean foundThisClass = false;
        for (StackTraceElement stack : callStack) {
            boolean thisClass = stack.getClassName().equals(thisClassName);
            // Returns the first outside frame that directly follows an AppLog2 frame. Example: for
            // frames [Thread.getStackTrace, AppLog2.findCallerElement, AppLog2.buildTag,
            // AppLog2.logDebugTagged, AppLog2.logDebug, Caller.run], the Thread frame is skipped
            // because no AppLog2 frame precedes it, the four AppLog2 frames set the flag, and
            // Caller.run is returned.
            if (foundThisClass && !thisClass) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589852756L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return stack;
            }
            // The flag records only whether the previous frame belonged to this class, so an
            // outside frame resets it.
            foundThisClass = thisClass;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589852756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached only when no outside frame follows this class's frames; buildTag then leaves the
        // caller suffix off.
        return null;
    }

    public static void logDebug(String message) {
        long startTime = System.currentTimeMillis();
        logDebugTagged(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589852756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logInfo(String message) {
        long startTime = System.currentTimeMillis();
        logInfoTagged(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589852756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    ////// TAGGED
    public static void logVerboseTagged(String tag, String message) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589852756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logThrowableTagged(String tag, Throwable throwable) {
        long startTime = System.currentTimeMillis();
        // With logging off, returns before the throwable is read.
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589852756L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // TextUtils.isEmpty is true for both a null and an empty message; in that case the full
        // stack trace goes to standard error through printStackTrace instead of Log.e, since there
        // would be no text to log.
        if (TextUtils.isEmpty(throwable.getMessage())) {
            throwable.printStackTrace();
        } else {
            // Only the message text is logged on this branch, not the stack trace.
            Log.e(buildTag(tag), throwable.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589852756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logErrorTagged(String tag, String message) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589852756L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Written at error level with the tag built from the given one plus the call site.
        Log.e(buildTag(tag), message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589852756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logStackTraceTagged(String tag, Throwable throwable) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589852756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logErrorToFile(String tag, String errorMessage) {
        long startTime = System.currentTimeMillis();
        if (enabled) {
            ToastUtils2.showToast(AppContext2.getContext(), errorMessage);
        }
        // Same flow as logErrorMessage, but with a tag chosen by the caller instead of the
        // default.
        logErrorTagged(tag, errorMessage);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589852756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589852756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void setEnabled(boolean b) {
        long startTime = System.currentTimeMillis();
        // Takes effect on the next call to any method that reads the flag.
        enabled = b;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589852756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logDebugTagged(String tag, String message) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589852756L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Written at debug level with the built tag.
        Log.d(buildTag(tag), message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589852756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logInfoTagged(String tag, String message) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589852756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the log tag: a default for empty input, a prefixed form otherwise,
     * followed by the caller's file name and line number when known.
     */
    @NonNull
    private static String buildTag(@Nullable String tag) {
        long startTime = System.currentTimeMillis();
        // Null or empty tags get the decoded default; any other tag gets two decoded pieces
        // prepended unless it already starts with the decoded prefix.
        if (tag == null || tag.length() == 0) {
            tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            if (!tag.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                tag = StringDecoder.decode(new byte[]{}, new byte[]{})
                        .concat(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .concat(tag);
            }
        }

        // Called from inside buildTag, so the stack holds buildTag and the calling log methods as
        // AppLog2 frames before the app's own frame.
        StackTraceElement caller = AppLog2.findCallerElement();

        if (caller != null) {
            // The suffix is the caller's source file name and line number joined by decoded
            // separators, added after the prefix step, so each log line points at its call site.
            tag = tag.concat(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .concat(caller.getFileName())
                    .concat(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .concat(String.valueOf(caller.getLineNumber()))
                    .concat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589852756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }
}
