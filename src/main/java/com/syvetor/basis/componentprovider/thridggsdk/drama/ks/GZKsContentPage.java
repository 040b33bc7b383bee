package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import unnamed.EpisodeItem;
import unnamed.TubeDetail;

/**
 * The Kuaishou drama (tube) pages as the feature code sees them through the content SDK provider: a page to show,
 * the page, playback and unlock callbacks of the play page, and the pick on the cover list.
 */
public interface GZKsContentPage {

    /** A loaded page: its fragment is shown by the caller. */
    interface ContentPage {
        Fragment getFragment();
    }

    interface PageListener {
        void onPageEnter(EpisodeItem episode);

        void onPageResume(EpisodeItem episode);

        void onPagePause(EpisodeItem episode);

        void onPageLeave(EpisodeItem episode);
    }

    interface VideoListener {
        void onVideoPlayStart(EpisodeItem episode);

        void onVideoPlayPaused(EpisodeItem episode);

        void onVideoPlayResume(EpisodeItem episode);

        void onVideoPlayCompleted(EpisodeItem episode);

        void onVideoPlayError(EpisodeItem episode, int what, int extra);
    }

    /** Unlocking: whether an episode is locked, and unlocking it (e.g. by a rewarded ad). */
    interface InteractListener {
        boolean isEpisodeLocked(EpisodeItem episode);

        void showAdIfNeeded(Activity activity, EpisodeItem episode, RewardCallback callback);

        interface RewardCallback {
            void onRewardArrived();

            void onRewardFail(int code);
        }
    }

    /** A drama picked on the cover list. */
    interface PageInteractListener {
        void onItemClick(TubeDetail item);
    }
}
