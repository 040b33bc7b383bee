/*
 * Supplies the layout and view ids for the adapter library's load-more footer and fills its three
 * text labels each time the footer is bound. The two setters store optional overrides that convert
 * applies on the next bind.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvetor.basis.R;

/**
 * 自定义加载更多view
 */

public class SimpleLoadMoreView2 extends LoadMoreView {

    /**
     * If this is null or empty, convert keeps the default label.
     */
    private String noMoreDataText;
    private String failPrompt;

    @Override
    public int getLayoutId() {
        return R.layout.view_simple_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        // The defaults are written first on every bind, so clearing an override back to null or
        // empty restores the default instead of leaving stale text behind.
        holder.setText(R.id.loading_text, StringDecoder.decode(new byte[]{}, new byte[]{}));
        holder.setText(R.id.tv_fail_prompt, StringDecoder.decode(new byte[]{}, new byte[]{}));
        holder.setText(R.id.tv_no_more_data, StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (!TextUtils.isEmpty(noMoreDataText)) {
            holder.setText(R.id.tv_no_more_data, noMoreDataText);
        }

        if (!TextUtils.isEmpty(failPrompt)) {
            // The fail override gets a decoded suffix appended, while the no-more-data override is
            // shown exactly as given.
            holder.setText(R.id.tv_fail_prompt, failPrompt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Called last so the base class's own binding runs after the labels are set.
        super.convert(holder);
    }

    public void setNoMoreDataText(String noMoreDataText) {
        this.noMoreDataText = noMoreDataText;
    }

    public void setFailPrompt(String failPrompt) {
        this.failPrompt = failPrompt;
    }
}
