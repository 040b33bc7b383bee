/*
 * Load-more footer for a list adapter that hands its own layout and view ids to
 * SimpleLoadMoreView2 and, on each bind, writes default texts into the no-more-data, failure and
 * loading labels. Text given through the setters replaces the first two defaults; each setter
 * keeps a local copy and also forwards the value to the base class.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.basis.R;

/**
 * 通用的上拉加载更多布局
 * 1.所有额外的属性都通过setXXX 来控制，外部只要控制该ui的属性即可
 *
 */
public class SimpleLoadMoreView extends SimpleLoadMoreView2 {

    /**
     * Null until the setter runs; null or empty keeps the default label text.
     */
    private String noMoreDataText2;
    private String failPrompt2;

    @Override
    public void convert(BaseViewHolder holder) {
        // The default is written on every bind before any custom text, so a reused holder never
        // keeps text from an earlier bind.
        holder.setText(R.id.tv_no_more_data, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(noMoreDataText2)) {
            holder.setText(R.id.tv_no_more_data, noMoreDataText2);
        }
        holder.setText(R.id.tv_fail_prompt, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (!TextUtils.isEmpty(failPrompt2)) {
            // A custom failure prompt gets a decoded suffix appended, while the default text has
            // none.
            holder.setText(R.id.tv_fail_prompt, failPrompt2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        holder.setText(R.id.loading_text, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.convert(holder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_simple_load_more2;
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
    public void setNoMoreDataText(String noMoreDataText) {
        this.noMoreDataText2 = noMoreDataText;
        super.setNoMoreDataText(noMoreDataText);
    }

    @Override
    public void setFailPrompt(String mFailPrompt) {
        this.failPrompt2 = mFailPrompt;
        super.setFailPrompt(mFailPrompt);
    }
}
