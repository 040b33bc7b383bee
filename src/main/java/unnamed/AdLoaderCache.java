package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderCache extends AdProvider {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    AdLoader getLoader(String str, boolean z);

    AdLoader getOrCreateLoader(String str, @Nullable AdLoader adLoader, boolean z, boolean z2);

    void putLoader(String str, AdLoader adLoader);

    void putLoaderIfAbsent(String str, AdLoader adLoader);

    AdLoader peekLoader(String str);

    boolean hasLoader(String str);

    int countLoaders(String str, boolean z);

    AdLoader[] getLoaders(String str, @Nullable AdLoader adLoader, boolean z);

    void removeLoader(String str);
}
