/*
 * Extends NativeAdView3 with the yg_sdk_native_ad_style_24 layout, where only the icon is looked
 * up by ID. The title, subtitle, action button, banner container, close, logo and ad-tag getters
 * all return null, and the whole rootView serves as the ad view. setupViews is overridden without
 * calling super, so NativeAdView3's own setupViews never runs for this class. Each method runs the
 * shared elapsed-time print check.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdView5 extends NativeAdView3 {

    /**
     * Passes both arguments to NativeAdView3 unchanged and adds no state of its own.
     */
    public NativeAdView5(Context context, ViewGroup container) {
        super(context, container);

    }

    @Override
    public TextView getSubtitleView() {
        long startTime= System.currentTimeMillis();
        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847536L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Returns null, so this subclass supplies no subtitle view.
        return null;
    }

    @Override
    public ImageView getIconView() {
        long startTime= System.currentTimeMillis();

        // The only child lookup in this class. It returns null if the layout lacks iv_ad_icon.
        ImageView objects=rootView.findViewById(R.id.iv_ad_icon);

        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847536L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return objects;

    }

    @Override
    public void setupViews() {
        // To keep the parent's setup, call super.setupViews() explicitly here, as
        // NaiveInteractionAdView does.
        long startTime= System.currentTimeMillis();
        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847536L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime= System.currentTimeMillis();
        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847536L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Returns null, so this subclass supplies no banner container.
        return null;
    }

    @Override
    public TextView getActionButton() {
        long startTime= System.currentTimeMillis();
        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847536L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Returns null, so this subclass supplies no call-to-action view.
        return null;
    }

    @NonNull
    @Override
    public View getAdView() {
        // 点击控件为广告本身
        long startTime= System.currentTimeMillis();

        // Returning rootView instead of a child keeps the result non-null whenever rootView has
        // been assigned, which @NonNull expects. It also makes the whole ad area the click target.
        ViewGroup objects=rootView;
        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847536L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return objects;

    }

    public ImageView getAdTagView() {
        long startTime= System.currentTimeMillis();
        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847536L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Declared without @Override. It returns null, so no ad tag is shown from this layout.
        return null;
    }

    @Override
    public int getLayoutId() {
        long startTime= System.currentTimeMillis();
        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847536L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // This layout needs only the iv_ad_icon ID, since no other getter here looks up a child.
        return R.layout.yg_sdk_native_ad_style_24;
    }

    @Override
    public TextView getTitleView() {
        long startTime= System.currentTimeMillis();
        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847536L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Returns null, so this subclass supplies no title view, unlike NaiveInteractionAdView.
        return null;
    }


    @Override
    public View getCloseView() {
        long startTime= System.currentTimeMillis();
        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847536L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Returns null, so this subclass supplies no close view.
        return null;
    }

    @Override
    public ImageView getLogoView() {
        long startTime= System.currentTimeMillis();
        long elapsed= System.currentTimeMillis()-startTime; //函数内最后执行的打印时间
        if(elapsed>1708589847536L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Returns null, so this subclass supplies no logo view.
        return null;
    }
}
