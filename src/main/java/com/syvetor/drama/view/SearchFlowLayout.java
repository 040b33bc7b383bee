/*
 * Shows recent search terms as a row of clickable tag chips, newest first, holding at most 10.
 * setTags replaces everything and rebuilds all views at once. addTag changes the string list right
 * away but queues the matching view changes with post, so getTags can show a tag before its chip
 * appears. Each chip copies the click listener when it is built, so setOnTagClickListener must be
 * called before tags are added for those chips to respond.
 */
package com.syvetor.drama.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.syvetor.drama.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DimenUtil;
import unnamed.StringDecoder;

public class SearchFlowLayout extends FlowLayout {

    private OnTagClickListener onTagClickListener;
    /**
     * Newest tag sits at index 0; copy-on-write lists let addTag loop over tags while other calls
     * change them.
     */
    private List<String> tags = new CopyOnWriteArrayList<>();
    private List<TagTextView> tagViews = new CopyOnWriteArrayList<>();

    public SearchFlowLayout(Context context) {
        super(context);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnTagClickListener getOnTagClickListener() {
        return onTagClickListener;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * A null list is ignored and the current tags stay; an empty list clears every tag and chip.
     */
    public void setTags(List<String> flowLayoutTagList) {
        if (flowLayoutTagList == null) {
            return;
        }
        tags.clear();
        tags.addAll(flowLayoutTagList);
        refreshTagViews();
    }

    /**
     * Builds one chip per tag in list order, reading the listener now, so chips made earlier keep
     * whatever listener was set then.
     */
    private void refreshTagViews() {
        tagViews.clear();
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TagTextView item = new TagTextView(getContext(), tags.get(i), getOnTagClickListener());
            tagViews.add(item);
            addView(item);
        }
    }

    /**
     * Only chips created after this call get the new listener.
     */
    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Blank or whitespace-only text and exact, case-sensitive duplicates are rejected and return
     * false with nothing changed. With 10 tags already held, the oldest (last) one is dropped
     * before the new one goes to the front, so the count stays at 10.
     */
    public boolean addTag(String flowLayoutTag) {
        if (TextUtils.isEmpty(flowLayoutTag) || flowLayoutTag.trim().length() == 0) {
            return false;
        }
        for (String tag : tags) {
            if (flowLayoutTag.equals(tag)) {
                return false;
            }
        }
        int size = tags.size();
        //存10个
        if (size >= 10) {
            tags.remove(size - 1);
            TagTextView lastTagTextView = tagViews.remove(size - 1);
            if (lastTagTextView != null) {
                // The dropped chip is removed in a posted task, after view work already queued.
                post(() -> removeTagView(lastTagTextView));
            }
        }
        tags.add(0, flowLayoutTag);
        // The chip is added later by post, but the string is already in tags, so a second addTag
        // of the same text is rejected as a duplicate.
        post(() -> addTagView(flowLayoutTag));
        return true;
    }

    private void addTagView(String flowLayoutTag) {
        TagTextView tagTextView = new TagTextView(getContext(), flowLayoutTag, getOnTagClickListener());
        // Inserting at index 0 in both tagViews and the layout keeps chip order matching tags.
        tagViews.add(0, tagTextView);
        addView(tagTextView, 0);
    }

    private void removeTagView(TagTextView tagTextView) {
        removeView(tagTextView);
    }

    public interface OnTagClickListener {
        void onTagClick(String flowLayoutTag);
    }

    /**
     * Chip view with a fixed style; the three framework constructors bind no text and no listener,
     * so those chips are blank and not clickable.
     */
    public static class TagTextView extends AppCompatTextView {

        public TagTextView(@NonNull Context context) {
            super(context);
            bind(null, null);
        }

        public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            bind(null, null);
        }

        public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            bind(null, null);
        }

        public TagTextView(@NonNull Context context, String flowLayoutTag, OnTagClickListener onTagClickListener) {
            super(context);
            bind(flowLayoutTag, onTagClickListener);
        }

        private void applyStyle() {

            setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            setGravity(Gravity.CENTER);
            setPadding(
                    DimenUtil.toPx(R.dimen.gz_dp_8),
                    DimenUtil.toPx(R.dimen.gz_dp_4),
                    DimenUtil.toPx(R.dimen.gz_dp_8),
                    DimenUtil.toPx(R.dimen.gz_dp_4));

            setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.drama_corner_14_solid_ffffff));
        }

        /**
         * Style is applied before text and click handling; a click reports the chip's tag, then
         * passes the view to the analytics click tracker.
         */
        private void bind(String flowLayoutTag, OnTagClickListener onTagClickListener) {
            applyStyle();
            final String tag = flowLayoutTag;
            if (onTagClickListener != null) {
                setOnClickListener(v -> {
                    onTagClickListener.onTagClick(tag);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            if (tag != null) {
                setText(tag);
            }
        }
    }
}
