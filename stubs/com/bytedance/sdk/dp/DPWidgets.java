// Stand-in widgets of the Pangle drama/content SDK: a drama player, a draw feed and a news list, each a plain fragment.
// Each episode "plays" for EPISODE_MILLIS of main-looper time, reporting start, progress and completion.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class DPWidgets {
    /**
     * Each episode lasts this fixed minute of main-looper time and no video is played, unlike the
     * SDK's widgets, which play real episodes of their own length.
     */
    static final long EPISODE_MILLIS = 60_000;
    /** Episodes unlocked so far ("dramaId:index"), kept for the process. */
    static final Set<String> UNLOCKED = new HashSet<>();

    /** The fragment every widget shows; it hands its view, resume and pause to the widget. */
    public static class Page extends Fragment {
        private Base widget;

        public Page() {
        }

        Page(Base widget) {
            this.widget = widget;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return widget != null ? widget.createView(inflater) : new View(inflater.getContext());
        }

        @Override
        public void onResume() {
            super.onResume();
            if (widget != null) widget.onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            if (widget != null) widget.onPause();
        }
    }

    static TextView label(LayoutInflater inflater, String text) {
        TextView view = new TextView(inflater.getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    abstract static class Base implements IDPWidget {
        private final Page fragment = new Page(this);

        @Override public Fragment getFragment() { return fragment; }
        @Override public boolean canBackPress() { return true; }
        @Override public void backRefresh() { }
        @Override public void refresh() { }
        @Override public void scrollToTop() { }
        @Override public void destroy() { }
        @Override public void seekTo(long position) { }
        @Override public int getCurrentDramaIndex() { return 0; }
        @Override public void setCurrentDramaIndex(int index) { }
        @Override public void setCurrentPage(int page) { }

        abstract View createView(LayoutInflater inflater);
        void onResume() { }
        void onPause() { }
    }

    /** One episode's play clock: start, 25/50/75 % progress, completion; pause keeps the position. */
    abstract static class Player extends Base {
        private final Runnable tick = this::tick;
        long position;
        private long startedAt;
        boolean playing;
        boolean destroyed;

        void start(long from) {
            position = from;
            resumeClock();
        }

        void resumeClock() {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
            DPSdk.MAIN.removeCallbacks(tick);
            DPSdk.MAIN.postDelayed(tick, nextMark() - position);
        }

        void pauseClock() {
            if (!playing) return;
            playing = false;
            position += SystemClock.uptimeMillis() - startedAt;
            DPSdk.MAIN.removeCallbacks(tick);
        }

        private long nextMark() {
            long quarter = EPISODE_MILLIS / 4;
            return Math.min(EPISODE_MILLIS, (position / quarter + 1) * quarter);
        }

        private void tick() {
            position = nextMark();
            startedAt = SystemClock.uptimeMillis();
            if (position >= EPISODE_MILLIS) {
                playing = false;
                onComplete();
            } else {
                onProgress((int) (position * 100 / EPISODE_MILLIS));
                DPSdk.MAIN.postDelayed(tick, nextMark() - position);
            }
        }

        @Override public void destroy() {
            destroyed = true;
            playing = false;
            DPSdk.MAIN.removeCallbacks(tick);
        }

        abstract void onProgress(int percent);
        abstract void onComplete();
    }

    static class DramaWidget extends Player {
        private final DPDrama drama;
        private final DPDramaDetailConfig config;
        private final IDPDramaListener listener;
        private int index;
        private boolean shown;
        private TextView view;

        DramaWidget(DPWidgetDramaDetailParams params) {
            DPDrama found = DPSdk.find(params.id);
            if (found == null) {
                found = new DPDrama();
                found.id = params.id;
                found.total = 1;
                found.title = "";
            }
            drama = found.copy();
            config = params.detailConfig;
            listener = config.listener != null ? config.listener : new IDPDramaListener() { };
            index = Math.max(1, Math.min(params.index, drama.total));
        }

        private Map<String, Object> map() {
            Map<String, Object> map = new HashMap<>();
            map.put("drama_id", drama.id);
            map.put("title", drama.title);
            map.put("index", index);
            map.put("total", drama.total);
            return map;
        }

        @Override View createView(LayoutInflater inflater) {
            view = label(inflater, "");
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.BLACK);
            showLabel();
            return view;
        }

        private void showLabel() {
            if (view != null) view.setText(drama.title + "\nEpisode " + index + " / " + drama.total);
        }

        /** Goes to episode i: if the listener finds it locked, it waits for the unlock, else it plays from the start. */
        private void open(int i) {
            pauseClock();
            index = i;
            drama.index = i;
            showLabel();
            int asked = i;
            if (!UNLOCKED.contains(drama.id + ":" + i) && listener.onDPVideoPlayCheck(drama, i, map())) {
                listener.onDPVideoPlayUnlock(drama, new IDPDramaListener.RewardCallback() {
                    @Override public void onRewardArrived() {
                        UNLOCKED.add(drama.id + ":" + asked);
                        if (index == asked && !destroyed) play();
                    }

                    @Override public void onRewardFail(int code) {
                    }
                }, map());
            } else {
                play();
            }
        }

        private void play() {
            start(0);
            listener.onDPVideoPlay(map());
        }

        @Override void onResume() {
            if (destroyed) return;
            if (!shown) {
                shown = true;
                open(index);
            } else if (!playing && position > 0 && position < EPISODE_MILLIS) {
                listener.onDPVideoResume(map());
                resumeClock();
            }
        }

        @Override void onPause() {
            if (playing) {
                pauseClock();
                listener.onDPVideoPause(map());
            }
        }

        @Override void onProgress(int percent) {
            listener.onDPVideoProgress(percent, map());
        }

        @Override void onComplete() {
            listener.onDPVideoComplete(map());
            if (index < drama.total) open(index + 1);
        }

        @Override public int getCurrentDramaIndex() { return index; }

        @Override public void setCurrentDramaIndex(int i) {
            if (i >= 1 && i <= drama.total && !destroyed) open(i);
        }

        /** Moves the play position of the current episode. */
        @Override public void seekTo(long to) {
            boolean was = playing;
            pauseClock();
            listener.onDPVideoSeek(index, to);
            position = Math.max(0, Math.min(to, EPISODE_MILLIS - 1));
            if (was) resumeClock();
        }
    }

    /** A vertical feed of the catalog's dramas, one per page. */
    static class DrawWidget extends Player {
        private final DPWidgetDrawParams params;
        private final IDPDrawListener listener;
        private int page;
        private boolean shown;
        private TextView view;

        DrawWidget(DPWidgetDrawParams params) {
            this.params = params;
            listener = params.listener != null ? params.listener : new IDPDrawListener() { };
        }

        private Map<String, Object> map() {
            DPDrama d = DPSdk.DRAMAS.get(page);
            Map<String, Object> map = new HashMap<>();
            map.put("drama_id", d.id);
            map.put("title", d.title);
            map.put("index", 1);
            return map;
        }

        @Override View createView(LayoutInflater inflater) {
            view = label(inflater, "");
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.BLACK);
            // A long press on the label calls the close listener, as this stub shows no close
            // button, unlike the SDK's draw feed.
            if (!params.hideClose && params.closeListener != null) view.setOnLongClickListener(v -> {
                params.closeListener.onClick(v);
                return true;
            });
            return view;
        }

        @Override void onResume() {
            if (destroyed) return;
            if (!shown) {
                shown = true;
                setCurrentPage(0);
            } else if (!playing && position < EPISODE_MILLIS) {
                listener.onDPVideoContinue(map());
                resumeClock();
            }
        }

        @Override void onPause() {
            if (playing) {
                pauseClock();
                listener.onDPVideoPause(map());
            }
        }

        @Override public void setCurrentPage(int p) {
            if (p < 0 || p >= DPSdk.DRAMAS.size() || destroyed) return;
            pauseClock();
            page = p;
            if (view != null) view.setText(DPSdk.DRAMAS.get(p).title + "\nEpisode 1");
            listener.onDPPageChange(p, map());
            start(0);
            listener.onDPVideoPlay(map());
        }

        @Override void onProgress(int percent) { }

        @Override void onComplete() {
            listener.onDPVideoCompletion(map());
        }

        @Override public void refresh() {
            if (shown) setCurrentPage(0);
            listener.onDPRefreshFinish();
        }
    }

    /** A news list from the catalog (one channel, or all), with one in-feed AD row. */
    static class NewsWidget extends Base {
        private final DPWidgetNewsParams params;
        private final String channel;
        private final IDPNewsListener listener;
        private final IDPAdListener adListener;
        private LinearLayout list;

        NewsWidget(DPWidgetNewsParams params, String channel) {
            this.params = params;
            this.channel = channel;
            listener = params.listener != null ? params.listener : new IDPNewsListener() { };
            adListener = params.adListener != null ? params.adListener : new IDPAdListener() { };
        }

        private static Map<String, Object> map(String[] n) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", Long.parseLong(n[0]));
            map.put("category_name", n[1]);
            map.put("title", n[2]);
            map.put("source", n[3]);
            return map;
        }

        @Override View createView(LayoutInflater inflater) {
            list = new LinearLayout(inflater.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            View stick = listener.onDPStickView(inflater.getContext(), list);
            if (stick != null) list.addView(stick);
            refresh();
            return list;
        }

        /** Reloads the list: refresh start, the app's filter, the rows, the AD row, refresh finish. */
        @Override public void refresh() {
            if (list == null) return;
            listener.onDPRefreshStart();
            List<String[]> items = new ArrayList<>();
            for (String[] n : DPSdk.NEWS) if (channel == null || channel.equals(n[1])) items.add(n);
            if (items.isEmpty()) items.addAll(DPSdk.NEWS);
            List<Map<String, Object>> maps = new ArrayList<>();
            for (String[] n : items) maps.add(map(n));
            List<Long> drop = listener.onDPNewsFilter(maps);
            DPSdk.MAIN.post(() -> {
                while (list.getChildCount() > 0 && list.getChildAt(list.getChildCount() - 1).getTag() == NewsWidget.class) {
                    list.removeViewAt(list.getChildCount() - 1);
                }
                for (String[] n : items) {
                    if (drop != null && drop.contains(Long.parseLong(n[0]))) continue;
                    TextView row = label(LayoutInflater.from(list.getContext()), n[2] + "\n" + n[3]);
                    row.setGravity(Gravity.START);
                    row.setTag(NewsWidget.class);
                    row.setOnClickListener(v -> {
                        listener.onDPNewsItemClick(map(n));
                        listener.onDPNewsDetailEnter(map(n));
                        listener.onDPNewsDetailLoad();
                    });
                    list.addView(row);
                }
                Map<String, Object> ad = new HashMap<>();
                // The AD row is a local placeholder with a fixed id, not an ad loaded from the
                // SDK's ad network.
                ad.put("ad_id", "stub");
                adListener.onDPAdRequest(ad);
                if (DPSdk.stubNoFill) {
                    adListener.onDPAdRequestFail(-1, "no fill", ad);
                    adListener.onDPAdFillFail(ad);
                } else {
                    adListener.onDPAdRequestSuccess(ad);
                    TextView row = label(LayoutInflater.from(list.getContext()), "AD");
                    row.setTextColor(Color.WHITE);
                    row.setBackgroundColor(Color.DKGRAY);
                    row.setTag(NewsWidget.class);
                    row.setOnClickListener(v -> adListener.onDPAdClicked(ad));
                    list.addView(row);
                    adListener.onDPAdShow(ad);
                }
                listener.onDPRefreshFinish();
            });
        }

        @Override public void scrollToTop() {
            listener.onDPNewsScrollTop(new HashMap<>());
        }
    }
}
