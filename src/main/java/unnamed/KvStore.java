package unnamed;

import com.tencent.mmkv.MMKV;

public class KvStore {
    private static final String longKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storeId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String stringKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String textKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timestampKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static MMKV getStore() {
        long startTime = System.currentTimeMillis();
        try {
            return MmkvManager2.getKv(storeId);
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847487L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void saveStringAndTime(String value) {
        long startTime = System.currentTimeMillis();
        try {
            getStore().encode(stringKey, value);
            getStore().encode(timestampKey, System.currentTimeMillis());
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847487L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getStringValue() {
        long startTime = System.currentTimeMillis();
        try {
            return getStore().getString(stringKey, "");
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847487L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static long getTimestamp() {
        long startTime = System.currentTimeMillis();
        try {
            return getStore().getLong(timestampKey, 0);
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847487L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getTextValue() {
        long startTime = System.currentTimeMillis();
        try {
            return getStore().getString(textKey, "");
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847487L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void setTextValue(String txt) {
        long startTime = System.currentTimeMillis();
        try {
            getStore().encode(textKey, txt);
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847487L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static long getLongValue() {
        long startTime = System.currentTimeMillis();
        try {
            return getStore().getLong(longKey, 0);
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847487L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void setLongValue(long val) {
        long startTime = System.currentTimeMillis();
        try {
            getStore().encode(longKey, val);
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847487L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
