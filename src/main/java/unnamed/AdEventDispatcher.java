package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdEventDispatcher {
    private ArrayList<AdReportListener> handlers = new ArrayList<>();
    private static volatile AdEventDispatcher instance;

    public void logEvent(String string, String string2) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + string, string2);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847344L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void dispatchRecord(String string, String string2, String string3, int n, String string4) {
        long currentTimeMillis = System.currentTimeMillis();
        Iterator<AdReportListener> iterator = this.handlers.iterator();
        while (iterator.hasNext()) {
            iterator.next().reportEvent(string, string2, string3, n, string4);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847344L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdEventDispatcher() {
        this.handlers.add(new CallFrequencyLimiter());
        this.handlers.add(new DailyDedupFilter());
    }

    public void dispatchEvent(String string, String string2, String string3) {
        long currentTimeMillis = System.currentTimeMillis();
        Iterator<AdReportListener> iterator = this.handlers.iterator();
        while (iterator.hasNext()) {
            iterator.next().reportFailure(string, string2, string3);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847344L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int queryFirstPositive(String string, String string2, String string3, boolean bl, boolean bl2) {
        long currentTimeMillis = System.currentTimeMillis();
        Iterator<AdReportListener> iterator = this.handlers.iterator();
        while (iterator.hasNext()) {
            int reportEvent = iterator.next().resolveCode(string, string2, string3, bl, bl2);
            if (reportEvent > 0) {
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1708589847344L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return reportEvent;
            }
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1708589847344L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    public void dispatchConfig(int n, int n2, int n3, List<String> list) {
        long currentTimeMillis = System.currentTimeMillis();
        Iterator<AdReportListener> iterator = this.handlers.iterator();
        while (iterator.hasNext()) {
            AdReportListener next = iterator.next();
            if (next instanceof CallFrequencyLimiter) {
                ((CallFrequencyLimiter) next).configure(n, n2);
            } else if (next instanceof DailyDedupFilter) {
                ((DailyDedupFilter) next).configure(n3, list);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847344L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdEventDispatcher getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (AdEventDispatcher.class) {
                    if (instance == null) {
                        instance = new AdEventDispatcher();
                    }
                }
            } catch (Throwable e) {
                // Timing report is also emitted when the instance cannot be created
                long failedMillis = System.currentTimeMillis() - currentTimeMillis;
                if (failedMillis > 1708589847344L) {
                    System.out.println(failedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        AdEventDispatcher adEventDispatcher = instance;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847344L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventDispatcher;
    }
}
