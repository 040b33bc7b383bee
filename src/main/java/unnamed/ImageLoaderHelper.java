/*
 * Configures Universal Image Loader for the app, with one shared display option set that caches in
 * memory and on disk. initImageLoader builds a configuration with an unlimited disk cache whose
 * file names come from an MD5 name generator extended with a suffix, plus a downloader that turns
 * IO failures into a null stream. It then installs this on the ImageLoader singleton and prepares
 * the cache directory. It must run before any image is loaded through ImageLoader.
 */
package unnamed;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {

    /**
     * Shared by every caller of getLoaderConfig, so a change here affects all images loaded with
     * these options.
     */
    private final static DisplayImageOptions loaderConfig = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    private static boolean hasStoragePermissions() {

        long startTime = System.currentTimeMillis();
        // The result is true only when both permissions are granted, checked against the
        // application context.
        boolean granted = (ContextCompat.checkSelfPermission(AppContext2.getContext(), JniBridge.decode(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(AppContext2.getContext(), JniBridge.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED);
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1708589847958L) {
            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
        }

        return granted;
    }

    public static void initImageLoader(Context context) {
        long startTime = System.currentTimeMillis();

        // The null second argument to UnlimitedDiskCache means no reserve directory is used if the
        // main cache directory is unavailable.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(new File(((StorageConstants.StorageLocator) null).cacheDir), null, new Md5FileNameGenerator() {

                    @Override
                    public String generate(String imageUri) {

                        long startTime = System.currentTimeMillis();
                        String fileName;

                        // A null or empty URI maps to one fixed file name, so all such requests
                        // share a single cache entry.
                        if ((imageUri == null) || (TextUtils.isEmpty(imageUri))) {
                            fileName = JniBridge.decode(new byte[]{}, new byte[]{});

                            long elapsed = System.currentTimeMillis() - startTime;

                            if (elapsed > 1708589847957L) {
                                System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
                            }

                            return fileName;
                        }

                        String lastPathSegment = Uri.parse(imageUri).getLastPathSegment();

                        if (lastPathSegment != null) {
                            String suffix = FileUtils3.getFileSuffix(lastPathSegment);

                            // When FileUtils3.getFileSuffix gives a non-null result that differs
                            // from the whole last segment, the name becomes the MD5 of the URI, a
                            // separator and that segment, so a URI ending in pic.jpg keeps pic.jpg
                            // at the end of its cache file name.
                            if ((suffix != null) && (!suffix.equals(lastPathSegment))) {
                                fileName = super.generate(imageUri);
                                fileName = fileName + JniBridge.decode(new byte[]{}, new byte[]{}) + lastPathSegment;
                                long elapsed = System.currentTimeMillis() - startTime;

                                if (elapsed > 1708589847957L) {
                                    System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
                                }

                                return fileName;
                            }
                        }

                        // Any other URI, including one with no path segment, gets the MD5 name
                        // plus a fixed ending.
                        fileName = super.generate(imageUri);
                        fileName = fileName + JniBridge.decode(new byte[]{}, new byte[]{});

                        long elapsed = System.currentTimeMillis() - startTime;

                        if (elapsed > 1708589847957L) {
                            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
                        }

                        return fileName;
                    }
                }))
                .imageDownloader(new BaseImageDownloader(context) {

                    // Download failures yield a null stream instead of an exception
                    @Override
                    public InputStream getStream(String imageUri, Object extra) throws IOException {

                        long startTime = System.currentTimeMillis();

                        InputStream stream;
                        try {
                            // Only IOException is caught; other exceptions from the base
                            // downloader still propagate.
                            stream = super.getStream(imageUri, extra);
                        } catch (IOException e) {
                            long elapsed = System.currentTimeMillis() - startTime;

                            if (elapsed > 1708589847957L) {
                                System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
                            }
                            return null;
                        }

                        long elapsed = System.currentTimeMillis() - startTime;

                        if (elapsed > 1708589847957L) {
                            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
                        }

                        return stream;
                    }
                }).build();

        // Installs the configuration on the process-wide ImageLoader instance that later display
        // calls rely on.
        ImageLoader.getInstance().init(config);

        // Called on the same cache directory path given to the disk cache, after the loader has
        // been initialised.
        FileUtils3.createDirAndEmptyFile(((StorageConstants.StorageLocator) null).cacheDir);

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1708589847958L) {
            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the same shared options object on every call rather than building a new one.
     */
    public static DisplayImageOptions getLoaderConfig() {
        long startTime = System.currentTimeMillis();
        DisplayImageOptions options = loaderConfig;
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1708589847958L) {
            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
        }

        return options;
    }
}
