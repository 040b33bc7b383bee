package unnamed;

import android.content.Context;

import java.io.File;

public class DiskCacheFiles extends CacheFileBase {
	// 获取路径
	private File getCacheDirectory() {

		Context context = AppEnvironment.getInstance()
				.getContext();

		File cacheRoot = context.getExternalCacheDir();

		if (cacheRoot == null) {
			cacheRoot = context.getCacheDir();
		}

		// 构建路径
		return new File(cacheRoot, StringDecoder.decode(new byte[]{},
				new byte[]{}));
	}

	// 获取缓存文件
	@Override
	public File getCacheFile(CacheEntryKey key) {

		final File cacheRoot = getCacheDirectory();

		FileUtils2.prepareDirectory(getCacheDirectory().getAbsolutePath());

		// 构建完整目录
		cacheRoot.mkdirs();

		return new File(cacheRoot, StringDecoder.decode(new byte[]{},
				new byte[]{})
				+ key.getName());
	}

	// 获取缓存的文件
	@Override
	public File getCacheFileForKey(CacheEntryKey key) {

		final File cacheRoot = getCacheDirectory();

		FileUtils2.prepareDirectory(getCacheDirectory().getAbsolutePath());

		// 构建完整目录
		cacheRoot.mkdirs();

		return new File(cacheRoot, StringDecoder.decode(new byte[]{},
				new byte[]{})
				+ key.getName());
	}
}
