/*
 * Plugs the ad content source into the content framework. nativeInit loads the SDK plugin and
 * returns whether it loaded, and createLoader and loadInfo hand out InfoContentProvider instances
 * for the given params and config.
 */
package com.talratra.guang.content.baidu;

import android.app.Application;
import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLifecycleTimer;
import unnamed.BaseContentInitializer;
import unnamed.CacheConfig;
import unnamed.ContentLoader2;
import unnamed.ContentLoaderFactory;
import unnamed.InfoContentProvider;
import unnamed.Options;
import unnamed.PageLoader;
import unnamed.PluginLoader;
import unnamed.StringDecoder;
import unnamed.TextHolderFactory;

public final class BaiduModule extends BaseContentInitializer implements ContentLoaderFactory {
    public static final String CODE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Starts true and is cleared by the first nativeInit, so this instance registers the timer at
     * most once.
     */
    private boolean callbacksRegistered = true;

    @Override
    public String codeName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public ContentLoader2 createLoader(Context context, CacheConfig params, ContentConfig config) {
        return new InfoContentProvider(context, params, config);
    }

    @Override
    public int getCode() {
        return 3001;
    }

    @Override
    public void loadInfo(Context context, CacheConfig params, ContentConfig config) {
        // Returns without notifying anyone when the init check fails or no PageLoader is set.
        if (!checkInit()) {
            return;
        }
        PageLoader callback = params.getLoader();
        if (callback == null) {
            return;
        }
        // config must be non-null here; when it lists no channel ids, a single-element list
        // holding "1090" is passed instead.
        List<String> channels = config.channelIds;
        if (channels == null) {
            channels = new ArrayList<String>();
            channels.add(String.valueOf(1090));
        }
        callback.onLoaded(new InfoContentProvider(context, params, config), channels);
    }

    @Override
    public boolean nativeInit(Application application, Options config) {
        // Lifecycle callbacks are registered only on the first init
        if (callbacksRegistered) {
            callbacksRegistered = false;
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleTimer());
        }
        // The plugin is required to be at least version 30000, and the method's result is whatever
        // isLoaded reports after the load attempt.
        PluginLoader loader = TextHolderFactory.createHolder(StringDecoder.decode(new byte[]{}, new byte[]{})).setMinVersion(30000).setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loader.load(application);
        return loader.isLoaded();
    }
}
