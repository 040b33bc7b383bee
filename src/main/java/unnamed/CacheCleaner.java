/*
 * Measures, formats and clears cached data. getCacheSize sums file lengths under a subdirectory of
 * the app cache dir, and clearAllCache deletes that same subtree. Two other methods clear Glide's
 * disk and memory caches under the thread rules Glide sets. Errors are printed and become a
 * fallback string or false rather than being thrown.
 */
package unnamed;

import android.app.Application;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

public class CacheCleaner {
    /**
     * Recurses into subdirectories and adds up file lengths. A null listFiles result counts as 0,
     * and an exception partway through returns the partial sum gathered so far.
     */
    private long dirSize(File dir) throws Exception {
        long size = 0L;

        try {
            File[] files = dir.listFiles();
            if(files != null) {
                int count = files.length;

                for(int i = 0; i < count; ++i) {
                    File file = files[i];
                    size += file.isDirectory()?this.dirSize(file):file.length();
                }
            }

            return size;
        } catch (Exception e) {
            e.printStackTrace();
            return size;
        }
    }

    /**
     * Deletes children depth-first, so a directory is removed only once it is empty. If any child
     * remains, the directory stays and the method still returns true. With deleteSelf false, the
     * root itself is kept. A null child list throws, which yields false.
     */
    private boolean deleteFile(String path, boolean deleteSelf) {
        try {
            File file = new File(path);
            if(file.isDirectory()) {
                File[] children = file.listFiles();
                File[] toDelete = children;
                int count = children.length;

                for(int i = 0; i < count; ++i) {
                    File child = toDelete[i];
                    this.deleteFile(child.getAbsolutePath(), true);
                }
            }

            if(deleteSelf) {
                if(!file.isDirectory()) {
                    file.delete();
                } else if(file.listFiles().length == 0) {
                    file.delete();
                }
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Divides by 1024 at each step and uses the first unit whose value is below 1. For example,
     * 1,572,864 bytes gives 1536 KB, then 1.5 in the next unit, printed as "1.50" plus that unit's
     * suffix using half-up rounding (mode 4). Below 1024 bytes, the raw double is printed without
     * rounding.
     */
    private static String formatSize(double size) {
        double kiloBytes = size / 1024.0D;
        if(kiloBytes < 1.0D) {
            return size + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            double megaBytes = kiloBytes / 1024.0D;
            if(megaBytes < 1.0D) {
                return (new BigDecimal(Double.toString(kiloBytes))).setScale(2, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                double gigaBytes = megaBytes / 1024.0D;
                if(gigaBytes < 1.0D) {
                    return (new BigDecimal(Double.toString(megaBytes))).setScale(2, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    double teraBytes = gigaBytes / 1024.0D;
                    // The last branch builds its BigDecimal from the double itself rather than
                    // from its string, so rounding acts on the exact binary value.
                    return teraBytes < 1.0D?(new BigDecimal(Double.toString(gigaBytes))).setScale(2, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{}):(new BigDecimal(teraBytes)).setScale(2, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }
    }

    public String getCacheSize(Application application) {
        try {
            String cachePath = application.getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
            return formatSize((double)this.dirSize(new File(cachePath)));
        } catch (Exception e) {
            e.printStackTrace();
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public boolean clearDiskCache2(Application application) {
        try {
            // Glide's clearDiskCache must not run on the main thread, so a main-thread caller gets
            // a new thread and true comes back before clearing finishes.
            if(Looper.myLooper() == Looper.getMainLooper()) {
                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(application).clearDiskCache();
                    }
                })).start();
            } else {
                Glide.get(application).clearDiskCache();
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean clearMemoryCache(Application application) {
        try {
            // Glide's clearMemory must run on the main thread, so any other thread gets false and
            // nothing is cleared.
            if(Looper.myLooper() != Looper.getMainLooper()) {
                return false;
            } else {
                Glide.get(application).clearMemory();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean clearAllCache(Application application) {
        return this.deleteFile(application.getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }
}
