/*
 * Singleton uncaught-exception handler that writes each crash to a text file in the app's files
 * directory, then passes it to the handler it replaced. Without a context set beforehand no file
 * is written, but the crash is still passed on.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.syvetor.basis.crashreport.ReportingInteractionMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The crash-report builder: set up once (report address, how the user is told, extras, context),
 * {@link #init()} catches uncaught exceptions and keeps each as a report file for the report
 * address; {@link #stop()} hands crashes back to the previous handler.
 */
public class ReportBuilder implements Thread.UncaughtExceptionHandler {
    private static final ReportBuilder INSTANCE = new ReportBuilder();

    private Uri reportUri;
    private ReportingInteractionMode interactionMode;
    private Bundle extras;
    private Context context;
    private Thread.UncaughtExceptionHandler previous;

    public static ReportBuilder getInstance() {
        return INSTANCE;
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public synchronized void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping when already installed keeps previous from pointing at this object, which would
        // make uncaughtException call itself forever.
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public synchronized void stop() {
        // Restores only if this is still the default, so a handler installed after init isn't
        // overwritten.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (context != null) {
            File dir = new File(context.getFilesDir(), "crash-reports");
            dir.mkdirs();
            try (PrintWriter out = new PrintWriter(new FileOutputStream(
                    new File(dir, System.currentTimeMillis() + ".txt")))) {
                // Header lines hold the string forms of the address, mode and extras, written as
                // null when unset.
                out.println(reportUri);
                out.println(interactionMode);
                out.println(extras);
                throwable.printStackTrace(out);
            } catch (Exception ignored) {
            }
        }
        // Any failure writing the file is swallowed above so this hand-off still runs.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
