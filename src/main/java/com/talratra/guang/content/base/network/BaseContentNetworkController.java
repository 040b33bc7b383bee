/*
 * Base for content API clients that ties their teardown to the hosting screen's lifecycle. The
 * constructor resolves an Activity from the context. If that Activity is a ComponentActivity, the
 * constructor registers the controller as an observer, so ON_DESTROY calls destroy. destroy
 * unregisters the observer and then runs the BaseApiClient teardown. Subclasses build requests
 * through newContentRequest and attach a JsonParser to the resulting loader with parse.
 */
package com.talratra.guang.content.base.network;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.json.JSONObject;

import unnamed.ActivityLookup;
import unnamed.BaseApiClient;
import unnamed.InfoRequestBuilder;
import unnamed.JsonDataLoader;
import unnamed.JsonParser;
import unnamed.StringDecoder;

public abstract class BaseContentNetworkController extends BaseApiClient implements LifecycleEventObserver {
    /**
     * Non-null only while the controller is registered as an observer; destroy clears it so the
     * unregister step runs at most once.
     */
    private Lifecycle mLifecycle;

    public BaseContentNetworkController(Context context) {
        super(context);
        // If the lookup yields no ComponentActivity, no observer is registered and whoever owns
        // the controller has to call destroy itself.
        Activity activity = ActivityLookup.getActivity(context);
        if (activity instanceof ComponentActivity) {
            mLifecycle = ((ComponentActivity) activity).getLifecycle();
            mLifecycle.addObserver(this);
        }
    }

    public InfoRequestBuilder newContentRequest() {
        long startTime = System.currentTimeMillis();
        // Built from the inherited mContext; each call returns a new builder.
        InfoRequestBuilder infoRequestBuilder = InfoRequestBuilder.create(mContext);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589852765L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoRequestBuilder;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        long startTime = System.currentTimeMillis();
        // Only ON_DESTROY has an effect; every other lifecycle event passes through unchanged.
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589852765L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @CallSuper
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // After the first destroy mLifecycle is null, so later calls skip the unregister step.
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
            mLifecycle = null;
        }
        // The parent teardown runs on every call, including when no lifecycle was ever attached.
        super.destroy();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589852765L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public <T> void parse(JsonDataLoader<T> dataLoader, JsonParser<T, JSONObject> jsonParser) {
        long startTime = System.currentTimeMillis();
        // The parser is handed to the loader; nothing is returned, so the caller keeps using the
        // loader it passed in.
        dataLoader.setParser(jsonParser);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589852765L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
