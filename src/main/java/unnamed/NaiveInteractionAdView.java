/*
 * Binds an interaction-style ad layout for AbstractBannerAd. getLayoutId names the layout, and
 * each view getter looks up one child of rootView by ID, so the getters depend on rootView already
 * holding that layout. setupViews runs the base setup and then sizes the status-bar spacer. The
 * description and logo slots return null, and the image style is fixed. Every method wraps its
 * work in the same elapsed-time print check.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NaiveInteractionAdView extends AbstractBannerAd {
    public NaiveInteractionAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getSubtitleView() {
        // 设置附加标题（可选）
        long startTime= System.currentTimeMillis();
        // findViewById returns null if rootView has no view with this ID. A layout change that
        // drops the ID silently removes the subtitle.
        TextView objects=rootView.findViewById(R.id.naive_interction_subTitle_tv);

        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847528L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return objects;

    }

    @Override
    public ImageView getIconView() {
        long startTime= System.currentTimeMillis();

        // Looks up the icon by the iv_ad_icon ID, the same ID NativeAdView5 uses for its icon.
        ImageView imageView = rootView.findViewById(R.id.iv_ad_icon);

        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847528L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return imageView;

    }

    @Override
    public void setupViews() {
        long startTime= System.currentTimeMillis();

        // Base setup runs first, and the status-bar height is applied afterwards. Putting this
        // call later would let base setup act before the spacer is sized.
        super.setupViews();
        //设置状态栏高度
        ViewGroup.LayoutParams layoutParams = rootView.findViewById(R.id.tv_status_bar).getLayoutParams();
        // The height from StatusBarHelper2 for this context's resources is written straight into
        // the spacer's existing LayoutParams object.
        layoutParams.height = StatusBarHelper2.getStatusBarHeight(getContext().getResources());

        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847528L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime= System.currentTimeMillis();

        // Returns the container for the ad's advanced content. It is null if the layout lacks
        // advanced_view_container.
        ViewGroup objects=rootView.findViewById(R.id.advanced_view_container);

        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847528L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return objects;

    }

    @Override
    public TextView getActionButton() {
        long startTime= System.currentTimeMillis();

        // The call-to-action text comes from tv_action_text, so its wording is shown in this
        // TextView.
        TextView objects=rootView.findViewById(R.id.tv_action_text);

        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847528L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return objects;

    }

    @Override
    public int getImageStyle() {
        long startTime= System.currentTimeMillis();

        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847528L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Returns 1 for every ad shown in this view, whatever the ad's content.
        return 1;
    }

    @NonNull
    @Override
    public View getAdView() {
        //这部分内容可由开发者填充，但是一定不能为空
        long startTime= System.currentTimeMillis();

        // The click target is a dedicated button, not the whole rootView as in NativeAdView5.
        // Because of @NonNull, the layout must contain this ID.
        View objects=rootView.findViewById(R.id.naive_interction_ad_click_btn);
        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847528L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return objects;

    }

    public ImageView getAdTagView() {
        long startTime= System.currentTimeMillis();

        ImageView objects=rootView.findViewById(R.id.native_interction_ad_tag);
        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847528L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return objects;

    }

    @Override
    public int getLayoutId() {
        long startTime= System.currentTimeMillis();

        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847528L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // This layout must contain every ID looked up above: subtitle, icon, status bar,
        // container, action text, click button, tag, title and close button.
        return R.layout.yg_sdk_interction_style_13;
    }

    @Override
    public TextView getTitleView() {
        // 必须设置的广告标题
        long startTime= System.currentTimeMillis();

        // The title view comes from naive_interction_title_tv. findViewById returns null if the
        // layout lacks this ID.
        TextView objects=rootView.findViewById(R.id.naive_interction_title_tv);
        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847528L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return objects;

    }

    @Override
    public TextView getDescriptionView() {
        long startTime= System.currentTimeMillis();

        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847528L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Returns null, so this layout offers no description view.
        return null;
    }

    @Override
    public View getCloseView() {
        long startTime= System.currentTimeMillis();

        // The close control is looked up fresh on each call rather than cached.
        View objects=rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847528L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return objects;

    }

    @Override
    public ImageView getLogoView() {
        long startTime= System.currentTimeMillis();

        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847528L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Returns null, so no logo view is offered.
        return null;
    }
}
