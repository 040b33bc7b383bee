/*
 * Content screen that reads a title, content id and session id from its launching Intent, shows
 * the title, and fetches a ContentConfig over the network for the content id. The config's type
 * and platform select the fragment placed in the content container: a Baidu info fragment, a
 * loader-built hot-search fragment, or nothing but a log entry. While the request runs, the
 * loading view is shown; failures show an error view whose refresh button repeats the request. The
 * activity is also the LoadingCallback for its child fragment, which switches the loading and
 * error views through changeLoading and changeError. A new Intent reparses the extras and reloads.
 */
package com.talratra.guang.content.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.base.BaseActivity;
import com.talratra.guang.content.R;
import com.talratra.guang.content.baidu.ContentBaiduInfoFragment;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentConfigPlatform;
import com.talratra.guang.content.base.model.ContentConfigType;
import com.talratra.guang.content.base.network.ContentNetworkController;
import com.talratra.guang.pack.view.CommonActionBar;
import com.talratra.guang.pack.view.CommonErrorView;

import unnamed.AdViewProvider;
import unnamed.AppLog2;
import unnamed.CacheConfig;
import unnamed.ContentLoaderFactory;
import unnamed.LoadingCallback;
import unnamed.ModuleRegistry2;
import com.android.volley.Response;
import unnamed.StringDecoder;
import unnamed.ViewUtils2;

/**
 * 内容页
 */
public class ContentActivity extends BaseActivity implements LoadingCallback {

    /**
     * 标题
     */
    private String mTitle;

    /**
     * 内容id
     */
    private String mContentId;

    /**
     * sessionId
     */
    private String mSessionId;

    /** 顶部Bar */
    private CommonActionBar mActionBar;

    /** Loading */
    private View mLayoutLoading;

    /** 异常视图 */
    private CommonErrorView mLayoutError;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        long l = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        //初始化数据
        initData();
        setContentView(R.layout.content_sdk_activity_content);
        //初始化view
        initView();
        initSetup();
        long s = System.currentTimeMillis() - l;
        if (s > 1708589847790L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        long l = System.currentTimeMillis();
        super.onNewIntent(intent);
        parseData(intent);
        reset();
        long s = System.currentTimeMillis() - l;
        if (s > 1708589847790L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void finish() {
        long l = System.currentTimeMillis();
        super.finish();
        long s = System.currentTimeMillis() - l;
        if (s > 1708589847790L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void initData() {
        long l = System.currentTimeMillis();
        parseData(getIntent());
        long s = System.currentTimeMillis() - l;
        if (s > 1708589847790L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null Intent returns early and leaves all three fields with their earlier values.
     */
    private void parseData(Intent intent) {
        long l = System.currentTimeMillis();
        if(intent == null){
            long s = System.currentTimeMillis() - l;
            if (s > 1708589847791L) {
                System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        //获取标题
        mTitle = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        //获取内容id
        mContentId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The session id is not used for display; it is passed to the network controller and
        // stamped onto the loaded config.
        mSessionId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long s = System.currentTimeMillis() - l;
        if (s > 1708589847791L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void initView() {
        long l = System.currentTimeMillis();
        mActionBar = findViewById(R.id.content_sdk_content_layout_actionbar);
        mLayoutLoading = findViewById(R.id.content_sdk_content_layout_loading);
        mLayoutError = findViewById(R.id.content_sdk_content_layout_error);
        long s = System.currentTimeMillis() - l;
        if (s > 1708589847791L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void initSetup() {
        long l = System.currentTimeMillis();
        mActionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long l = System.currentTimeMillis();
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long s = System.currentTimeMillis() - l;
                if (s > 1708589847790L) {
                    System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        //刷新监听
        mLayoutError.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long l = System.currentTimeMillis();
                loadDataFromNetwork();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long s = System.currentTimeMillis() - l;
                if (s > 1708589847790L) {
                    System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        reset();
        long s = System.currentTimeMillis() - l;
        if (s > 1708589847791L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An empty title keeps whatever title the action bar already shows, and an empty content id
     * skips the request entirely, so the loading view is not turned on.
     */
    private void reset() {
        long l = System.currentTimeMillis();
        if(!TextUtils.isEmpty(mTitle)){
            mActionBar.setTitle(mTitle);
        }
        if(!TextUtils.isEmpty(mContentId)){
            loadDataFromNetwork();
        }
        long s = System.currentTimeMillis() - l;
        if (s > 1708589847791L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hiding the error view and showing the loading view first gives the refresh button visible
     * feedback. Each call builds a fresh controller, and the result is handled by the listeners
     * attached below before loadData starts the request.
     */
    private void loadDataFromNetwork(){
        long l = System.currentTimeMillis();
        ViewUtils2.hide(mLayoutError);
        ViewUtils2.show(mLayoutLoading);
        ContentNetworkController controller = new ContentNetworkController(this);
        controller.setSessionId(mSessionId);
        controller.getContentConfig(mContentId)
                .setSuccessListener(new Response.Listener<ContentConfig>() {
                    @Override
                    public void onResponse(ContentConfig config) {
                        long l = System.currentTimeMillis();
                        // A successful response with no config is treated like a failure: loading
                        // hidden, error with retry shown.
                        if(config == null){
                            ViewUtils2.hide(mLayoutLoading);
                            ViewUtils2.show(mLayoutError);
                            long s = System.currentTimeMillis() - l;
                            if (s > 1708589847790L) {
                                System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }

                        // The session id is copied onto the config because the config, not this
                        // activity, is what the child fragment receives.
                        config.setSessionId(mSessionId);

                        showContent(config);
                        long s = System.currentTimeMillis() - l;
                        if (s > 1708589847790L) {
                            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long l = System.currentTimeMillis();
                        // On a network error the loading view is replaced by the error view, so
                        // the user can retry with the refresh button.
                        ViewUtils2.hide(mLayoutLoading);
                        ViewUtils2.show(mLayoutError);
                        AppLog2.logThrowableError(error);
                        long s = System.currentTimeMillis() - l;
                        if (s > 1708589847790L) {
                            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .loadData();
        long s = System.currentTimeMillis() - l;
        if (s > 1708589847791L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Dispatches on the pair (type, platform). INFO with BAIDU gets a ContentBaiduInfoFragment,
     * and HOT_SEARCH with BAIDU gets a fragment from the ContentLoaderFactory module. Any other
     * pair is only logged, and the views stay as they are, with the loading view still shown.
     */
    private void showContent(ContentConfig config){
        long l = System.currentTimeMillis();
        // Repeats the listener's null check so a direct call also ends on the error view instead
        // of throwing.
        if(config == null){
            ViewUtils2.hide(mLayoutLoading);
            ViewUtils2.show(mLayoutError);
            long s = System.currentTimeMillis() - l;
            if (s > 1708589847791L) {
                System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String type = config.type;
        String platform = config.platform;
        String contentPosId = config.contentPosId;
        // equals is called on the known constant, so a null type or platform simply fails the
        // match and falls through to logging instead of throwing.
        if (ContentConfigType.INFO.getType().equals(type)) {
            if(ContentConfigPlatform.BAIDU.getPlatform().equals(platform)){//百度内容
                ContentBaiduInfoFragment fragment = new ContentBaiduInfoFragment();
                Bundle bundle = new Bundle();
                // The whole config, including the session id set earlier, travels to the fragment
                // as a Serializable argument.
                bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
                fragment.setArguments(bundle);
                // The fragment is handed this activity as its LoadingCallback, so it can later
                // hide loading or show the error through changeLoading and changeError.
                fragment.setLoading(this);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.content_sdk_content_layout_content, fragment);
                // commitAllowingStateLoss lets the replace go through even if the response arrives
                // after the activity has saved its state, at the cost that this replace may not be
                // restored later.
                ft.commitAllowingStateLoss();
            }else{
                AppLog2.logErrorDirect(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            }
        }else if(ContentConfigType.HOT_SEARCH.getType().equals(type)){
            if(ContentConfigPlatform.BAIDU.getPlatform().equals(platform)){//百度内容
                // The cache configuration is keyed by the config's contentPosId.
                CacheConfig cacheConfig = CacheConfig.newBuilder(contentPosId).build();
                Fragment fragment = ModuleRegistry2.getModule(ContentLoaderFactory.class).createLoader(this,cacheConfig, config)
                        .createFragment(String.valueOf(1090));
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.content_sdk_content_layout_content, fragment);
                ft.commitAllowingStateLoss();

                // A fragment that is an AdViewProvider takes over ending the loading state through
                // the callback; any other fragment has no way to report back, so loading is hidden
                // immediately.
                if(fragment instanceof AdViewProvider){
                    ((AdViewProvider) fragment).setLoading(this);
                }else{
                    ViewUtils2.hide(mLayoutLoading);
                }
            }else{
                AppLog2.logErrorDirect(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            }
        }else{
            // A type that is neither INFO nor HOT_SEARCH, or is null, is only logged with its
            // value appended.
            AppLog2.logErrorDirect(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
        }
        long s = System.currentTimeMillis() - l;
        if (s > 1708589847791L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void changeError(int state) {
        long l = System.currentTimeMillis();
        ViewUtils2.hide(mLayoutLoading);
        if(state == 0){
            ViewUtils2.show(mLayoutError);
        }else{
            ViewUtils2.hide(mLayoutError);
        }
        long s = System.currentTimeMillis() - l;
        if (s > 1708589847791L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void changeLoading(int state) {
        long l = System.currentTimeMillis();
        ViewUtils2.hide(mLayoutError);
        if(state == 0){
            ViewUtils2.show(mLayoutLoading);
        }else{
            ViewUtils2.hide(mLayoutLoading);
        }
        long s = System.currentTimeMillis() - l;
        if (s > 1708589847791L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
