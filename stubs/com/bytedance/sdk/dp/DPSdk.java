// Stand-in for the Pangle drama/content SDK entry point (com.bytedance.sdk.dp.DPSdk): init/start and a factory whose
// drama queries are answered from the stand-in catalog (catalog.tsv beside this class) on the main looper.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DPSdk {
    /** Tests set this to make drama queries answer onError and in-feed ads answer no fill. */
    public static boolean stubNoFill = false;

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final List<DPDrama> DRAMAS = new ArrayList<>();
    static final List<String[]> NEWS = new ArrayList<>();
    static Context context;
    private static boolean started;
    private static final IDPWidgetFactory FACTORY = new Factory();

    static {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                DPSdk.class.getResourceAsStream("catalog.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split("\t");
                if (f[0].equals("news")) {
                    NEWS.add(new String[]{f[1], f[2], f[3], f[4]});
                    continue;
                }
                DPDrama d = new DPDrama();
                d.id = Long.parseLong(f[1]);
                d.title = f[2];
                d.coverImage = f[3];
                d.total = Integer.parseInt(f[4]);
                d.lockFrom = Integer.parseInt(f[5]);
                d.type = f[6];
                d.desc = f[7];
                d.scriptName = f[8];
                d.scriptAuthor = f[9];
                d.status = 1;
                DRAMAS.add(d);
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in catalog catalog.tsv not readable", e);
        }
    }

    /**
     * Only the context is kept, and the key and config are ignored, so start succeeds whenever
     * init ran before it.
     */
    public static void init(Context context, String key, DPSdkConfig config) {
        DPSdk.context = context;
    }

    /** Answers on the main looper: started when init was called. */
    public static void start(StartListener listener) {
        started = context != null;
        MAIN.post(() -> listener.onStartComplete(started, started ? "ok" : "not initialized"));
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }

    static DPDrama find(long id) {
        for (DPDrama d : DRAMAS) if (d.id == id) return d;
        return null;
    }

    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }

    private static class Factory implements IDPWidgetFactory {
        @Override public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
            return new DPWidgets.DramaWidget(params);
        }

        @Override public IDPWidget createDraw(DPWidgetDrawParams params) {
            return new DPWidgets.DrawWidget(params);
        }

        @Override public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
            return new DPWidgets.NewsWidget(params, null);
        }

        @Override public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
            return new DPWidgets.NewsWidget(params, params.channelCategory);
        }

        /** Page page (from 1) of count dramas, by id ascending or descending; past the end the list is empty. */
        @Override public void requestAllDrama(int page, int count, boolean ascending, DramaCallback callback) {
            if (stubNoFill || page < 1 || count < 1) {
                MAIN.post(() -> callback.onError(-1, stubNoFill ? "no content" : "bad page"));
                return;
            }
            List<DPDrama> all = new ArrayList<>(DRAMAS);
            if (!ascending) Collections.reverse(all);
            long from = (long) (page - 1) * count;
            List<DPDrama> result = new ArrayList<>();
            for (long i = from; i < all.size() && i < from + count; i++) result.add(all.get((int) i).copy());
            MAIN.post(() -> callback.onSuccess(result, Collections.emptyMap()));
        }

        /** The dramas with these ids, in the order asked; unknown ids are left out. */
        @Override public void requestDrama(List<Long> ids, DramaCallback callback) {
            if (stubNoFill) {
                MAIN.post(() -> callback.onError(-1, "no content"));
                return;
            }
            List<DPDrama> result = new ArrayList<>();
            for (Long id : ids) {
                DPDrama d = id == null ? null : find(id);
                if (d != null) result.add(d.copy());
            }
            MAIN.post(() -> callback.onSuccess(result, Collections.emptyMap()));
        }
    }
}
