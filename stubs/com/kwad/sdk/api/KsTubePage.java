// Stand-in for the Kuaishou drama (tube) page (com.kwad.sdk.api.KsTubePage): answers drama list / by-id queries from
// the stand-in catalog (tube_catalog.tsv beside this class), shows the covers and opens content pages.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeParam;
import com.kwad.sdk.api.tube.request.KSTubeLoadListener;
import com.kwad.sdk.api.tube.request.KSTubeResult;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class KsTubePage {
    private static List<KSTubeChannelData> catalog;

    final KsScene scene;
    final KSTubeParam param;
    PageInteractListener interactListener;

    KsTubePage(KsScene scene, KSTubeParam param) {
        this.scene = scene;
        this.param = param != null ? param : KSTubeParam.obtain();
    }

    /** Reads tube_catalog.tsv once: tubeId, tubeName, authorId, authorName, coverUrl, total, free, playCount, finished. */
    static synchronized List<KSTubeChannelData> catalog() {
        if (catalog == null) {
            catalog = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    KsTubePage.class.getResourceAsStream("tube_catalog.tsv"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    String[] f = line.split("\t");
                    KSTubeChannelData d = new KSTubeChannelData();
                    d.tubeId = Long.parseLong(f[0]);
                    d.tubeName = f[1];
                    d.authorId = f[2];
                    d.authorName = f[3];
                    d.coverUrl = f[4];
                    d.totalEpisodeCount = Integer.parseInt(f[5]);
                    d.freeEpisodeCount = Integer.parseInt(f[6]);
                    d.playCount = Long.parseLong(f[7]);
                    d.isFinished = "1".equals(f[8]);
                    catalog.add(d);
                }
            } catch (Exception e) {
                throw new IllegalStateException("stand-in catalog tube_catalog.tsv not readable", e);
            }
        }
        return catalog;
    }

    /** The catalog entry as this page's params show it (free/unlock counts from the params when set). */
    private KSTubeChannelData view(KSTubeChannelData c) {
        KSTubeChannelData d = new KSTubeChannelData();
        d.tubeId = c.tubeId;
        d.tubeName = c.tubeName;
        d.authorId = c.authorId;
        d.authorName = c.authorName;
        d.coverUrl = c.coverUrl;
        d.totalEpisodeCount = c.totalEpisodeCount;
        d.playCount = c.playCount;
        d.isFinished = c.isFinished;
        d.freeEpisodeCount = param.freeEpisodeCount > 0 ? param.freeEpisodeCount : c.freeEpisodeCount;
        d.unlockEpisodeCount = param.unlockEpisodeCount > 0 ? param.unlockEpisodeCount : 1;
        return d;
    }

    /** The dramas with these ids, in the order asked; unknown ids are left out. */
    public void requestTube(List<Long> ids, KSTubeLoadListener listener) {
        List<KSTubeChannelData> found = new ArrayList<>();
        for (Long id : ids) {
            for (KSTubeChannelData c : catalog()) if (id != null && c.tubeId == id) found.add(view(c));
        }
        KsStubAd.post(() -> listener.onSuccess(new KSTubeResult(found)));
    }

    /** Page pageNum (from 1) of pageCount dramas; past the end the list is empty. */
    public void requestTube(int pageNum, int pageCount, KSTubeLoadListener listener) {
        List<KSTubeChannelData> all = catalog();
        if (pageNum < 1 || pageCount < 1) {
            KsStubAd.post(() -> listener.onError(40001, "bad page"));
            return;
        }
        long from = (long) (pageNum - 1) * pageCount;
        List<KSTubeChannelData> page = new ArrayList<>();
        for (long i = from; i < all.size() && i < from + pageCount; i++) page.add(view(all.get((int) i)));
        KsStubAd.post(() -> listener.onSuccess(new KSTubeResult(page)));
    }

    /** A content page playing the given drama (a KSTubeChannelData); the first of the catalog when none is given. */
    public KsContentPage loadTubeContentPage(Object tube) {
        KSTubeChannelData data = tube instanceof KSTubeChannelData ? (KSTubeChannelData) tube : view(catalog().get(0));
        return new KsContentPage(this, data);
    }

    public void setPageInteractListener(PageInteractListener listener) {
        interactListener = listener;
    }

    /** The cover list: one row per catalog drama; a tap tells the interact listener. */
    public Fragment getFragment() {
        return new CoverFragment(this);
    }

    public interface PageInteractListener {
        /** A drama was picked on the cover list. */
        void onTubeClick(KSTubeChannelData tube);

        /** Whether this episode may not play yet. */
        boolean isEpisodeLocked(KsContentPage.ContentItem item);

        /** The locked episode waits for the app to unlock it (e.g. after a rewarded ad). */
        void onUnlockEpisode(Activity activity, KsContentPage.ContentItem item, UnlockCallback callback);
    }

    public interface UnlockCallback {
        void onUnlocked();

        void onUnlockFailed(int code);
    }

    public static class CoverFragment extends Fragment {
        private KsTubePage page;

        public CoverFragment() {
        }

        CoverFragment(KsTubePage page) {
            this.page = page;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            LinearLayout list = new LinearLayout(inflater.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            for (KSTubeChannelData c : catalog()) {
                KSTubeChannelData tube = page != null ? page.view(c) : c;
                TextView row = new TextView(inflater.getContext());
                row.setText(tube.tubeName + " (" + tube.totalEpisodeCount + ")");
                row.setPadding(24, 24, 24, 24);
                row.setOnClickListener(v -> {
                    if (page != null && page.interactListener != null) page.interactListener.onTubeClick(tube);
                });
                list.addView(row);
            }
            return list;
        }
    }
}
