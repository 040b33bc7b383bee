/*
 * Resolves per-key cache files in a named folder under the app's cache directory, preferring
 * external cache storage. Each lookup builds the folder path, queues a background sweep that
 * deletes every other plain file in the folder, creates the folder if absent, and returns the
 * entry's file. The sweep is posted and not awaited, and subdirectories are never deleted.
 */
package unnamed;

import java.io.File;

public class CacheFileStore extends CacheFileBase {

  /**
   * Child folder name joined under the cache root by getCacheDir2; fixed for the life of the
   * store.
   */
  private final String cacheName;

  public CacheFileStore(String cacheName) {
    this.cacheName = cacheName;
  }

  // Deletes, in the background, every file in the cache dir except the one to keep
  private File cleanAndGetDir(String includeFile) {
    File cacheDir = CacheFileStore.getCacheDir2(cacheName);
    // The sweep is posted to AsyncExecutor and not awaited, so it may run before or after the
    // caller's mkdirs and file use.
    AsyncExecutor.getInstance().post(
        () -> {
          // listFiles returns null when the folder does not exist yet or cannot be read, and then
          // nothing is deleted.
          File[] listFiles = cacheDir.listFiles();
          if (listFiles != null) {
            for (File file : listFiles) {
              // Names are compared exactly, so asking for key "b" after key "a" deletes the file
              // built for "a".
              if (!file.isDirectory() && !file.getName().equals(includeFile)) {
                file.delete();
              }
            }
          }
        }
    );

    return cacheDir;
  }

  public static String buildDirName(String key) {
    return StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
  }
  public static File getCacheDir2(String cacheDir) {
    // getExternalCacheDir returns null when shared storage is unavailable, so the internal cache
    // dir is the fallback.
    File firstDir = AppHelper.getApplication().getExternalCacheDir();
    if (firstDir == null) {
      firstDir = AppHelper.getApplication().getCacheDir();
    }
    File secondDir = new File(firstDir.getAbsolutePath() + StringDecoder
        .decode(new byte[]{}, new byte[]{}),
        cacheDir);
    return secondDir;
  }
  public static String buildFileName(String key) {
    return StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
  }

  @Override
  public File getDirFile(CacheEntryKey key) {
    File dir = cleanAndGetDir(CacheFileStore.buildDirName(key.getKey()));
    dir.mkdirs();
    // The name passed to the sweep and the returned file's name are built the same way, so the
    // entry being fetched is spared.
    return new File(dir, CacheFileStore.buildDirName(key.getKey()));
  }

  @Override
  public File getFile(CacheEntryKey key) {
    File dir = cleanAndGetDir(CacheFileStore.buildFileName(key.getKey()));
    dir.mkdirs();
    return new File(dir, CacheFileStore.buildFileName(key.getKey()));
  }
}
