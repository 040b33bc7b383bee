/*
 * Loads content through a builder-style chain: setters store an activity, a config key and one
 * request object (ContentSpec, RequestOptions3 or CacheConfig) in fields shared by later calls.
 * loadContent fetches a ContentConfig for the key through ContentNetworkController and registers
 * this object as both success and error listener. On success, onResponse hands the config to
 * dispatchConfig. It picks a module from ModuleRegistry2 by the request's runtime type and the
 * config's platform string. An unmatched platform and a network failure both end in dispatchError,
 * which passes the message to the callback carried by the current request.
 */
package unnamed;

import com.android.volley.Response;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentConfigPlatform;
import com.talratra.guang.content.base.network.ContentNetworkController;

public class ContentLoader3 implements Response.Listener, RequestListeners.ErrorListener {

    /**
     * Passed to the novel and video loaders; stays null, and is passed on as null, if setActivity
     * is never called.
     */
    private Activity activity;

    /**
     * 请求参数，视频，小说，资讯
     */
    private Object request;

    /**
     * 拉取内容网络请求
     */
    private final ContentNetworkController networkController;

    /**
     * Application context taken in the constructor; info loads use it instead of the activity, so
     * they do not depend on setActivity.
     */
    private final Context appContext;

    /**
     * Read only by loadContent, so it must be set before that call; if it is never set, null is
     * passed to getContentConfig.
     */
    private String configKey;

    public ContentLoader3(Context context) {
        this.networkController = new ContentNetworkController(context);
        appContext = context.getApplicationContext();
    }

    public ContentLoader3 setActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        this.activity = activity;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1708589847791L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * The three set*Request methods write the same field, so the last one called decides the
     * dispatch branch: setNovelRequest followed by setVideoRequest leaves a RequestOptions3, and a
     * video loader is chosen.
     */
    public ContentLoader3 setNovelRequest(ContentSpec contentSpec) {
        long startTime = System.currentTimeMillis();
        this.request = contentSpec;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1708589847791L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public ContentLoader3 setConfigKey(String configKey) {
        long startTime = System.currentTimeMillis();
        this.configKey = configKey;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1708589847791L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public ContentLoader3 setVideoRequest(RequestOptions3 videoConfig) {
        long startTime = System.currentTimeMillis();
        this.request = videoConfig;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1708589847791L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public ContentLoader3 setInfoRequest(CacheConfig infoConfig) {
        long startTime = System.currentTimeMillis();
        this.request = infoConfig;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1708589847791L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * The result is not returned: it arrives later through onResponse or dispatchError. Both read
     * the request field at that time, so changing the request before the reply lands changes where
     * it is routed.
     */
    public void loadContent() {
        long startTime = System.currentTimeMillis();
        // 获取服务平台
        networkController.getContentConfig(configKey).setSuccessListener(this).setErrorListener(this)
                .loadData();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1708589847791L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Branches first on the request's type, then on the platform. Each equals is called on the
     * constant, so a null platform falls to the else branch and reports an error rather than
     * throwing. cfg itself must not be null, since its platform is read first.
     */
    public void dispatchConfig(ContentConfig cfg) {
        long startTime = System.currentTimeMillis();
        String platform = cfg.platform;
        // If the request is none of the three types, for example null, nothing is loaded and no
        // error callback fires.
        if (request instanceof ContentSpec) {
            ContentSpec contentSpec = (ContentSpec) request;
            if (ContentConfigPlatform.XIAOMAN.getPlatform().equals(platform)) {
                AppLog2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry2.getModule(ContentLauncher2.class).loadNovel(activity,
                        contentSpec, cfg);
            } else if (ContentConfigPlatform.CSJ_NOVEL.getPlatform().equals(platform)) {
                AppLog2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry2.getModule(ContentLauncher.class).loadNovel(activity,
                        contentSpec, cfg);
            } else {
                String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLog2.logErrorMessage(errMsg);
                // An unmatched platform is wrapped in a VolleyError so the caller sees it through
                // the same error path as a failed network request.
                dispatchError(new VolleyError(errMsg));
            }
        } else if (request instanceof RequestOptions3) {
            RequestOptions3 requestOptions3 = (RequestOptions3) request;
            if (ContentConfigPlatform.CSJ_VIDEO.getPlatform().equals(platform)) {
                AppLog2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry2.getModule(ContentLoader.class).loadVideo(activity,
                        requestOptions3, cfg);
            } else if (ContentConfigPlatform.KS_VIDEO.getPlatform().equals(platform)) {
                AppLog2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                // KS_VIDEO and the KS_SHOP branch below both go to ContentModule.loadVideo, while
                // CSJ_VIDEO uses ContentLoader.
                ModuleRegistry2.getModule(ContentModule.class).loadVideo(activity,
                        requestOptions3, cfg);
            } else if (ContentConfigPlatform.KS_SHOP.getPlatform().equals(platform)) {
                AppLog2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry2.getModule(ContentModule.class).loadVideo(activity,
                        requestOptions3, cfg);
            } else {
                String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLog2.logErrorMessage(errMsg);
                dispatchError(new VolleyError(errMsg));
            }
        } else if (request instanceof CacheConfig) {
            CacheConfig cacheConfig = (CacheConfig) request;
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                AppLog2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                // Info loads get the application context and do not use the activity.
                ModuleRegistry2.getModule(ContentLoaderFactory.class).loadInfo(appContext, cacheConfig,
                        cfg);
            } else if (ContentConfigPlatform.CSJ_INFO.getPlatform().equals(platform)) {
                AppLog2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry2.getModule(ContentLoader.class).loadInfo(appContext, cacheConfig,
                        cfg);
            } else {
                String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLog2.logErrorMessage(errMsg);
                dispatchError(new VolleyError(errMsg));
            }
        }
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1708589847791L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResponse(Object response) {
        long startTime = System.currentTimeMillis();

        // 根据平台加载数据
        dispatchConfig((ContentConfig) response);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1708589847791L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dispatchError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        String message = error == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : error.getMessage();
        AdCallback2 callback = null;
        if (request instanceof ContentSpec) {
            callback = ((ContentSpec) request).getCallback();
        } else if (request instanceof RequestOptions3) {
            callback = ((RequestOptions3) request).getCallbacks();
        } else if (request instanceof CacheConfig) {
            callback = ((CacheConfig) request).getCallback();
        }
        // 执行回调
        if (callback != null) {
            callback.onLoadedError(message);
        }
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1708589847791L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
