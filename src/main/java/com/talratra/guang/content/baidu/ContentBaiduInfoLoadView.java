/*
 * Wraps a ListView inside a SwipeRefreshLayout and adds a list footer that shows either a loading
 * row or a retry row, giving pull-to-refresh and load-more on scroll. Scroll callbacks record the
 * last visible index and the item count. When the list comes to rest at its end,
 * onScrollStateChanged sets isLoadingMore, shows the loading row and asks the LoadMoreListener for
 * more. The host ends a load with finishLoadMore, which hides the footer, or with
 * updateFooterState, which swaps in the retry row if a load is pending; tapping retry re-runs the
 * end-of-list check.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.StringDecoder;
import unnamed.FloatTimer;

public final class ContentBaiduInfoLoadView extends LinearLayout implements AbsListView.OnScrollListener {

    private LoadMoreListener loadMoreListener;
    /**
     * Stops a second load from starting while one is pending; set in onScrollStateChanged and
     * cleared by finishLoadMore and updateFooterState.
     */
    private boolean isLoadingMore = false;
    private View loadingLayout;
    private View retryLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    /**
     * FrameLayout added as the list footer; it stacks retryLayout and loadingLayout in the same
     * spot, and the code shows at most one of them at a time.
     */
    private ViewGroup footerContainer;
    /**
     * One past the index of the last visible item, taken from onScroll; compared with
     * totalItemCount to detect the end of the list.
     */
    private int lastVisibleIndex;
    private int totalItemCount;

    public ContentBaiduInfoLoadView(Context context) {
        super(context);
        initView(context);
    }

    public ContentBaiduInfoLoadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ContentBaiduInfoLoadView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Builds the view tree by hand: footer rows go into footerContainer, footerContainer into the
     * list as a footer, the list into the SwipeRefreshLayout, and that into this layout; all three
     * constructors share it, so the fields are set before any public method runs.
     */
    private void initView(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        LinearLayout loadingLayout = new LinearLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        TextView loadingTextView = new TextView(context);
        TextView retryTextView = new TextView(context);
        LinearLayout retryLayout = new LinearLayout(context);

        SwipeRefreshLayout swipeRefreshLayout = new SwipeRefreshLayout(context);
        ListView listView = new ListView(context);
        this.footerContainer = new FrameLayout(context);

        this.loadingLayout = loadingLayout;
        this.retryLayout = retryLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.listView = listView;

        // The loading and retry texts share one decoded colour; Color.parseColor throws
        // IllegalArgumentException if the decoded string is not a colour it recognises.
        final int textViewColor = Color.parseColor(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        loadingTextView.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        loadingTextView.setTextColor(textViewColor);
        loadingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);

        retryTextView.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        retryTextView.setTextColor(textViewColor);
        retryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);

        loadingLayout.setOrientation(LinearLayout.HORIZONTAL);
        loadingLayout.setGravity(Gravity.CENTER);
        // Both footer rows start hidden; onScrollStateChanged and updateFooterState decide which
        // one appears.
        loadingLayout.setVisibility(View.GONE);

        retryLayout.setOrientation(LinearLayout.HORIZONTAL);
        retryLayout.setGravity(Gravity.CENTER);
        retryLayout.setVisibility(View.GONE);

        LayoutParams progressBarParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LayoutParams loadingTextViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LayoutParams retryTextViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LayoutParams swipeRefreshLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams listViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        FrameLayout.LayoutParams loadingLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams retryLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // The value FloatTimer.convertLogged returns for 6.0 is used as the margin on all four
        // sides of the retry text.
        int margin = FloatTimer.convertLogged(6.0F);
        retryTextViewParams.setMargins(margin, margin, margin, margin);

        loadingLayout.addView(progressBar, progressBarParams);
        loadingLayout.addView(loadingTextView, loadingTextViewParams);

        retryLayout.addView(retryTextView, retryTextViewParams);

        footerContainer.addView(retryLayout, retryLayoutParams);
        footerContainer.addView(loadingLayout, loadingLayoutParams);
        // As a list footer the container counts toward the list's item count, so the
        // totalItemCount passed to onScroll includes it.
        listView.addFooterView(footerContainer);


        swipeRefreshLayout.addView(listView, listViewParams);
        addView(swipeRefreshLayout, swipeRefreshLayoutParams);


        // A pull gesture is forwarded to the listener's onRefresh; with no listener set, the
        // spinner stays until setRefreshing(false), finishLoadMore or updateFooterState stops it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                long currentTimeMillis = System.currentTimeMillis();
                if (loadMoreListener != null) {
                    loadMoreListener.onRefresh();
                }
                // Time spent in the listener is measured, and it is printed with a decoded suffix
                // only above the fixed limit.
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1708589847788L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        // This view receives the list's scroll events, which drive the load-more check.
        listView.setOnScrollListener(this);
        retryLayout.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                // Retry replays an idle scroll event, so a new load starts only if the list still
                // ends at the footer and isLoadingMore is false; updateFooterState clears that
                // flag when it shows this row.
                onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                // The click is reported to the SensorsData tracker after the retry attempt.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1708589847788L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        // Elapsed-time check; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847789L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setRefreshing(boolean refreshing) {
        long currentTimeMillis = System.currentTimeMillis();
        swipeRefreshLayout.setRefreshing(refreshing);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847789L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isRefreshing() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean refreshing = swipeRefreshLayout.isRefreshing();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847789L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return refreshing;
    }

    /**
     * Ends a load: stops the refresh spinner, clears isLoadingMore so the next scroll to the end
     * can load again, and hides the whole footer.
     */
    public void finishLoadMore() {
        long currentTimeMillis = System.currentTimeMillis();
        setRefreshing(false);
        isLoadingMore = false;
        footerContainer.setVisibility(GONE);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847789L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Disabling blocks only the pull gesture; load-more at the end of the list still works.
     */
    public void setRefreshEnabled(boolean enabled) {
        long currentTimeMillis = System.currentTimeMillis();
        swipeRefreshLayout.setEnabled(enabled);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847789L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ListView getListView() {
        long currentTimeMillis = System.currentTimeMillis();
        ListView listView = this.listView;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847789L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listView;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.loadMoreListener = loadMoreListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847789L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Settles the footer after a load attempt: if a load-more is still flagged, the footer stays
     * and the tappable retry row replaces the loading row; otherwise the footer is hidden and the
     * refresh spinner is stopped. Either way isLoadingMore is cleared, which lets a retry tap
     * start a new load.
     */
    public void updateFooterState() {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoadingMore) {
            footerContainer.setVisibility(VISIBLE);
            retryLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(GONE);
        } else {
            footerContainer.setVisibility(GONE);
            setRefreshing(false);
        }
        isLoadingMore = false;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847789L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: first visible 10, 5 visible and 15 in total give lastVisibleIndex 15, which
        // equals totalItemCount, so the list is at its end.
        lastVisibleIndex = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847789L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        long currentTimeMillis = System.currentTimeMillis();
        // Both conditions must hold: scrolling has stopped and the last counted item, the footer
        // included, is on screen. Before the first onScroll both fields are 0, so they already
        // match.
        if (totalItemCount == lastVisibleIndex && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Without a listener nothing changes; while a load is pending, further idle events are
            // ignored.
            if (loadMoreListener != null && !isLoadingMore) {
                isLoadingMore = true;
                footerContainer.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                retryLayout.setVisibility(View.GONE);
                // The listener is called last, after the flag and the footer are set, so a
                // finishLoadMore made synchronously inside onLoadMore is not undone.
                loadMoreListener.onLoadMore();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847789L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callbacks supplied by the host: onLoadMore when the list rests at its end, and onRefresh on
     * a pull gesture. After onLoadMore the host must call finishLoadMore or updateFooterState, or
     * isLoadingMore stays set and no further load starts.
     */
    public interface LoadMoreListener {
        void onLoadMore();

        void onRefresh();
    }
}
