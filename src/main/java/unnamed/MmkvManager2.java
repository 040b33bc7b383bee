/*
 * Opens MMKV stores whose IDs get a prefix that is computed once from the current process name.
 * Processes whose name contains a fixed marker get a derived prefix, so their stores are kept
 * apart from those of processes without it.
 */
package unnamed;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;

public class MmkvManager2 {

    /**
     * Null until the first getKv; after that it keeps the same value for as long as the class is
     * loaded.
     */
    private static String processSuffix;

    public static MMKV getKv(String name) {
        long callStart = System.currentTimeMillis();
        initProcessSuffix();
        // With an empty suffix the ID is the name itself, e.g. "config" opens "config".
        MMKV mmkv = MMKV.mmkvWithID(processSuffix + name);
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847970L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
        return mmkv;
    }

    private static void initProcessSuffix() {
        long callStart = System.currentTimeMillis();
        if (processSuffix != null) {
            long costTm = System.currentTimeMillis() - callStart;
            if (costTm > 1708589847970L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
            return;
        }
        String processName = ProcessUtils.getCurrentProcessName();
        // A process without the marker gets an empty suffix, so its IDs are the plain names.
        if (!processName.contains(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
            processSuffix = "";
            long costTm = System.currentTimeMillis() - callStart;
            if (costTm > 1708589847970L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
            return;
        }
        // Otherwise the suffix is the process name after a regex replacement, followed by a fixed
        // ending.
        processSuffix = processName.replaceAll(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                StringDecryptor.decrypt(new byte[]{}, new byte[]{}))
                + StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847970L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

}
