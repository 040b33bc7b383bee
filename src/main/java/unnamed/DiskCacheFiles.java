/*
 * Maps cache entry keys to files in a subdirectory of the app's cache directory, preferring
 * external storage. getDirFile and getFile build the same path, a decoded prefix joined with the
 * key's text, after making sure the directory exists.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class DiskCacheFiles extends CacheFileBase {
	// 获取路径
	private File getCacheDirectory() {

		Context context = AppContext2.getContext();

		File cacheRoot = context.getExternalCacheDir();

		// getExternalCacheDir returns null when shared storage is unavailable, so the internal
		// cache directory is used instead.
		if (cacheRoot == null) {
			cacheRoot = context.getCacheDir();
		}

		// 构建路径
		return new File(cacheRoot, StringDecoder.decode(new byte[]{},
				new byte[]{}));
	}

	// 获取缓存文件
	@Override
	public File getDirFile(CacheEntryKey key) {

		final File cacheRoot = getCacheDirectory();

		FileUtils2.prepareDirectory(getCacheDirectory().getAbsolutePath());

		// 构建完整目录
		cacheRoot.mkdirs();

		return new File(cacheRoot, StringDecoder.decode(new byte[]{},
				new byte[]{})
				+ key.getKey());
	}

	// 获取缓存的文件
	@Override
	public File getFile(CacheEntryKey key) {

		final File cacheRoot = getCacheDirectory();

		FileUtils2.prepareDirectory(getCacheDirectory().getAbsolutePath());

		// 构建完整目录
		cacheRoot.mkdirs();

		return new File(cacheRoot, StringDecoder.decode(new byte[]{},
				new byte[]{})
				+ key.getKey());
	}
}
