/*
 * Builds the app's storage directory paths from decoded name strings and exposes them as shared
 * static state. StorageLocator's static initializer joins each folder name onto the public
 * external storage root with the separator, and hangs the cache, package and data directories
 * under one app root. updateStorageRoot can later rebuild the same chain under the app's own
 * documents directory. Paths read before that call reflect the shared storage root, and paths read
 * after it may not. The two nested interfaces only hold decoded string constants.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;

/**
 * Fields declared here are implicitly public static final, so each string is decoded once, when
 * the interface is first initialized.
 */
public interface StorageConstants {
    String documentsFolder = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String cacheFolder = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String packageFolder = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String dataFolder = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Inserted between every pair of path segments built below.
     */
    String separator = Constants8.SEPARATOR;

    /**
     * All fields are public, static and mutable, so every caller sees whichever root was computed
     * last.
     */
    class StorageLocator {
        /**
         * This is the initial root, and updateStorageRoot may replace it.
         */
        public static String externalRoot = Environment.getExternalStorageDirectory().getPath();
        public static String appRootDir;
        public static String cacheDir;
        public static String packageDir;
        public static String dataDir;

        static {
            // Runs once, when the class loads. The cache, package and data paths all extend
            // appRootDir, so moving the root moves them too.
            appRootDir = externalRoot + separator + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            cacheDir = appRootDir + separator + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            // The package name and the decoded suffix are joined with no separator between them,
            // so they form a single path segment.
            packageDir = appRootDir + separator + AppUtils.getAppPackageName() + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            dataDir = appRootDir + separator + StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }

        /**
         * Moves the storage root into the app's own documents directory when scoped storage applies
         * and the app has no all-files access.
         */
        @TargetApi(Build.VERSION_CODES.R)
        public static void updateStorageRoot(Context context) {
            // Times the whole method, and the result is only printed by the check at the end.
            long start = System.currentTimeMillis();
            ApplicationInfo appInfo = context.getApplicationInfo();
            // Both the app's target SDK and the running device must be at least R. On any other
            // combination the paths are left untouched. The SDK_INT check also guards the R-only
            // isExternalStorageManager call.
            if (appInfo.targetSdkVersion >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    // With no all-files access, the root moves into the app-specific documents
                    // directory. Every derived path is then rebuilt in the same order as the
                    // static block so that they stay consistent with the new root. Calling this
                    // again recomputes the same values.
                    externalRoot = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
                    appRootDir = externalRoot + separator + StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    cacheDir = appRootDir + separator + StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    packageDir = appRootDir + separator + AppUtils.getAppPackageName() + StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    dataDir = appRootDir + separator + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            long end = System.currentTimeMillis();
            long cost = end - start;
            // Output happens only when the elapsed milliseconds exceed this fixed threshold.
            if(cost > 1708589847939L){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Thirty decoded constants, text01 through text30, each fixed when this interface is first
     * initialized.
     */
    interface FileNameStrings {
        String text01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text03 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String text04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text05 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text09 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String text10 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String text11 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String text12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text13 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String text14 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String text15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text17 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String text18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text21 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String text22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text24 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String text25 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String text26 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String text27 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String text28 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String text29 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text30 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Twelve decoded constants, text01 through text12. They are separate from the identically
     * named fields in FileNameStrings, so references must qualify which interface they use.
     */
    interface DirectoryStrings {
        String text01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text03 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String text04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text05 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String text06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text09 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String text10 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String text11 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String text12 = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
