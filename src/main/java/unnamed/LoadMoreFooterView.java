/*
 * Supplies a custom load-more footer layout and its loading, end and fail view ids to the
 * SimpleLoadMoreView2 base. The texts passed to setNoMoreDataText and setFailPrompt are kept in
 * fields and written into the layout's text views on every convert before the base class runs, so
 * a rebound footer shows them again.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.syhsdk.R;

public class LoadMoreFooterView
        extends SimpleLoadMoreView2 {

    private String endText;

    private String failText;

    @Override
    public void convert(BaseViewHolder holder) {
        // Null or empty texts are skipped, leaving whatever text the layout already shows.
        if (!TextUtils.isEmpty(endText)) {
            holder.setText(R.id.tv_no_more_data, endText);
        }
        if (!TextUtils.isEmpty(failText)) {
            holder.setText(R.id.tv_fail_prompt, failText + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        super.convert(holder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.syh_content_cpu_view_simple_load_more2;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public void setNoMoreDataText(String text) {
        endText = text;
        super.setNoMoreDataText(text);
    }

    @Override
    public void setFailPrompt(String failPrompt) {
        failText = failPrompt;
        super.setFailPrompt(failPrompt);
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

}
