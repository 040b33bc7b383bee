// Stand-in for the Kuaishou drama play page (com.kwad.sdk.api.KsContentPage): a plain fragment showing the drama title
// and episode; each episode "plays" for EPISODE_MILLIS of main-looper time, reporting enter/start/complete, then the next.
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeData;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class KsContentPage {
    /**
     * Each episode counts as exactly this long, whatever the drama, and videoDuration reports it;
     * no video is played.
     */
    static final long EPISODE_MILLIS = 60_000;
    /** Episodes unlocked so far, per drama (kept for the process, as the server would). */
    private static final Map<Long, Set<Integer>> UNLOCKED = new HashMap<>();
    static KsContentPage current;

    private final KsTubePage tubePage;
    private final KSTubeChannelData tube;
    private PageListener pageListener;
    private VideoListener videoListener;
    private Page fragment;
    private ContentItem item;
    private boolean playing;
    private long remaining;
    private long startedAt;
    private final Runnable completion = this::onCompleted;

    KsContentPage(KsTubePage tubePage, KSTubeChannelData tube) {
        this.tubePage = tubePage;
        this.tube = tube;
    }

    public void setPageListener(PageListener listener) { pageListener = listener; }

    public void setVideoListener(VideoListener listener) { videoListener = listener; }

    public Fragment getFragment() {
        if (fragment == null) fragment = new Page(this);
        return fragment;
    }

    private boolean locked(int episode) {
        Set<Integer> unlocked = UNLOCKED.get(tube.tubeId);
        return episode > tube.freeEpisodeCount && (unlocked == null || !unlocked.contains(episode));
    }

    private ContentItem itemFor(int episode) {
        KSTubeData d = new KSTubeData();
        d.authorId = tube.authorId;
        d.authorName = tube.authorName;
        d.tubeId = tube.tubeId;
        d.tubeName = tube.tubeName;
        d.episodeNumber = episode;
        d.totalEpisodeCount = tube.totalEpisodeCount;
        d.playCount = tube.playCount;
        d.coverUrl = tube.coverUrl;
        d.isFinished = tube.isFinished;
        d.isLocked = locked(episode);
        d.freeEpisodeCount = tube.freeEpisodeCount;
        d.unlockEpisodeCount = tube.unlockEpisodeCount;
        ContentItem item = new ContentItem();
        item.id = tube.tubeId + "_" + episode;
        item.position = episode - 1;
        item.videoDuration = EPISODE_MILLIS;
        item.tubeData = d;
        return item;
    }

    private void enter(int episode) {
        item = itemFor(episode);
        ContentItem entered = item;
        if (fragment != null && fragment.label != null) {
            fragment.label.setText(tube.tubeName + "\nEpisode " + episode + (entered.tubeData.isLocked ? " (locked)" : ""));
        }
        if (pageListener != null) pageListener.onPageEnter(entered);
        KsTubePage.PageInteractListener interact = tubePage.interactListener;
        boolean isLocked = interact != null ? interact.isEpisodeLocked(entered) : entered.tubeData.isLocked;
        if (!isLocked) {
            play(EPISODE_MILLIS, true);
        } else if (interact != null) {
            interact.onUnlockEpisode(fragment != null ? fragment.getActivity() : null, entered, new KsTubePage.UnlockCallback() {
                @Override public void onUnlocked() {
                    // Unlocks go only into this process's static map, from the episode through
                    // unlockEpisodeCount episodes (at least one), capped at the total; e.g.
                    // episode 5 with 3 to unlock and 6 in total unlocks 5 and 6.
                    int last = Math.min(tube.totalEpisodeCount, episode + Math.max(1, tube.unlockEpisodeCount) - 1);
                    Set<Integer> set = UNLOCKED.computeIfAbsent(tube.tubeId, k -> new HashSet<>());
                    for (int e = episode; e <= last; e++) set.add(e);
                    if (item == entered) {
                        entered.tubeData.isLocked = false;
                        play(EPISODE_MILLIS, true);
                    }
                }

                // A failed unlock does nothing more, so the episode stays locked and never plays.
                @Override public void onUnlockFailed(int code) {
                }
            });
        }
    }

    private void play(long millis, boolean fresh) {
        playing = true;
        remaining = millis;
        startedAt = SystemClock.uptimeMillis();
        ContentItem playingItem = item;
        if (fresh) {
            KsStubAd.post(() -> { if (videoListener != null) videoListener.onVideoPlayStart(playingItem); });
        }
        // Completion is only a main-looper timer, so an episode ends once the remaining uptime has
        // passed.
        KsStubAd.MAIN.postDelayed(completion, millis);
    }

    private void onCompleted() {
        playing = false;
        ContentItem done = item;
        if (videoListener != null) videoListener.onVideoPlayCompleted(done);
        int next = done.tubeData.episodeNumber + 1;
        if (next <= tube.totalEpisodeCount) {
            if (pageListener != null) pageListener.onPageLeave(done);
            enter(next);
        }
    }

    void pausePlayer() {
        if (!playing) return;
        playing = false;
        KsStubAd.MAIN.removeCallbacks(completion);
        // Elapsed uptime is subtracted so a resume plays only the rest; e.g. pausing 20000 ms into
        // a 60000 ms episode leaves 40000.
        remaining = Math.max(0, remaining - (SystemClock.uptimeMillis() - startedAt));
        if (videoListener != null) videoListener.onVideoPlayPaused(item);
    }

    void resumePlayer() {
        if (playing || item == null || remaining <= 0 || item.tubeData.isLocked) return;
        if (videoListener != null) videoListener.onVideoPlayResume(item);
        play(remaining, false);
    }

    private void onResume() {
        current = this;
        if (item == null) {
            enter(1);
        } else {
            if (pageListener != null) pageListener.onPageResume(item);
            resumePlayer();
        }
    }

    private void onPause() {
        if (item == null) return;
        pausePlayer();
        if (pageListener != null) pageListener.onPagePause(item);
    }

    public static class ContentItem {
        public String id;
        public int position;
        public long videoDuration;
        public KSTubeData tubeData;
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);
        void onPageResume(ContentItem item);
        void onPagePause(ContentItem item);
        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);
        void onVideoPlayPaused(ContentItem item);
        void onVideoPlayResume(ContentItem item);
        void onVideoPlayCompleted(ContentItem item);
        /**
         * Never called in this stub, as no playback here can fail.
         */
        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public static class Page extends Fragment {
        private KsContentPage page;
        TextView label;

        public Page() {
        }

        Page(KsContentPage page) {
            this.page = page;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            label = new TextView(inflater.getContext());
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.WHITE);
            label.setBackgroundColor(Color.BLACK);
            label.setText(page != null ? page.tube.tubeName : "");
            return label;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (page != null) page.onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            if (page != null) page.onPause();
        }
    }
}
