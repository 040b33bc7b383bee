package unnamed;

import java.io.File;

/** Where a download is written while it loads (getDirFile) and where the finished file is kept (getFile). */
public abstract class CacheFileBase {
    public abstract File getDirFile(CacheEntryKey key);

    public abstract File getFile(CacheEntryKey key);
}
