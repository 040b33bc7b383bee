package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {

    private final static ImageOptions loaderConfig = new ImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    private static boolean hasStoragePermissions() {

        long startTime = System.currentTimeMillis();
        boolean granted = (ContextCompat.checkSelfPermission(AppContext.getContext(), JniBridge.decode(new byte[]{}, new byte[]{}))
                == 0)
                && (ContextCompat.checkSelfPermission(AppContext.getContext(), JniBridge.decode(new byte[]{}, new byte[]{})) == 0);
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1708589847958L) {
            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
        }

        return granted;
    }

    public static void initImageLoader(Context context) {
        long startTime = System.currentTimeMillis();

        ImageLoaderConfig config = new ImageLoaderConfig.Builder(context)
                .diskCache(new DiskCacheImpl(new File(((StorageConfig.StorageLocator) null).cacheDir), null, new FileNameGenerator() {

                    @Override
                    public String generate(String imageUri) {

                        long startTime = System.currentTimeMillis();
                        String fileName;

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

                        fileName = super.generate(imageUri);
                        fileName = fileName + JniBridge.decode(new byte[]{}, new byte[]{});

                        long elapsed = System.currentTimeMillis() - startTime;

                        if (elapsed > 1708589847957L) {
                            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
                        }

                        return fileName;
                    }
                }))
                .downloader(new NetworkDownloader(context) {

                    // Download failures yield a null stream instead of an exception
                    @Override
                    public InputStream getStream(String imageUri, Object extra) throws IOException {

                        long startTime = System.currentTimeMillis();

                        InputStream stream;
                        try {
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

        ImageLoader.getInstance().init(config);

        FileUtils3.createDirAndEmptyFile(((StorageConfig.StorageLocator) null).cacheDir);

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1708589847958L) {
            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static ImageOptions getLoaderConfig() {
        long startTime = System.currentTimeMillis();
        ImageOptions options = loaderConfig;
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1708589847958L) {
            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
        }

        return options;
    }
}
