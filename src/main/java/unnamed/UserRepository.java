/*
 * Implements AccountService by forwarding each call to a RemoteDataSource. The delegate is created
 * only in setApplication, so that method must run first; until then delegate is null and every
 * other method throws NullPointerException. Several methods forward to a delegate method with a
 * different name, such as isReady to isWeixinBound and setKey to bindAli, so behaviour has to be
 * read from the delegate side. The request methods return nothing; their outcomes reach the caller
 * only through the Volley listeners passed in.
 */
package unnamed;

import com.android.volley.Response;

import android.app.Application;

import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

public class UserRepository extends BaseApplicationHolder implements AccountService {

    /**
     * Null until setApplication assigns it, and replaced by a fresh instance on each later
     * setApplication call.
     */
    private RemoteDataSource delegate;

    @Override
    public void fetchUserInfo(Response.Listener<UserInfo> successCallback, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Both listeners are passed through unchanged; any user info or error is delivered through
        // them by the delegate, not returned here.
        delegate.loadUserInfo(successCallback, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void submitRequest(LoadRequest loadRequest) {
        long startTime = System.currentTimeMillis();
        // Hands the request to the delegate's addListener.
        delegate.addListener(loadRequest);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public long getCount() {
        long startTime = System.currentTimeMillis();
        // The value is the delegate's getCtime result, not a count kept by this class.
        long result = delegate.getCtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void fetchJsonData(String url, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The url becomes the first argument of postKeyedRequest, whereas postJsonData below uses
        // the delegate's postRequest, so the two calls take separate delegate paths.
        delegate.postKeyedRequest(url, successListener, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void clearCache() {
        long startTime = System.currentTimeMillis();
        // Triggers the delegate's refreshUserInfo; this class holds no cache of its own.
        delegate.refreshUserInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        // Readiness here is exactly the delegate's isWeixinBound answer.
        boolean result = delegate.isWeixinBound();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void loadUserInfo(ClientSession clientSession, Response.Listener<UserInfo> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The session and both listeners go to the delegate's login, and the resulting UserInfo is
        // delivered through successListener.
        delegate.login(clientSession, successListener, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public UserInfo getUserInfo() {
        long startTime = System.currentTimeMillis();
        UserInfo result = delegate.getUserInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    @Override
    public void postJsonData(String key, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Forwards to postRequest, not to the postKeyedRequest that fetchJsonData uses.
        delegate.postRequest(key, successListener, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        // Enabled here is exactly the delegate's isAliBound answer.
        boolean result = delegate.isAliBound();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setTimeout(long timeout) {
        long startTime = System.currentTimeMillis();
        // Pairs with getTimeout, which reads back through the delegate's getSavedTime.
        delegate.setSavedTime(timeout);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();
        // The base class receives the application first, then a new RemoteDataSource is built from
        // the same instance; calling this again discards the previous delegate along with anything
        // it held.
        super.setApplication(application);
        delegate = new RemoteDataSource(application);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setKey(String key) {
        long startTime = System.currentTimeMillis();
        // The key string is passed unchanged to the delegate's bindAli.
        delegate.bindAli(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public long getTimeout() {
        long startTime = System.currentTimeMillis();
        long result = delegate.getSavedTime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void logEvent(String category, String action, String label, String value) {
        long startTime = System.currentTimeMillis();
        // The four strings go to bindWeixin unchanged and in the order received.
        delegate.bindWeixin(category, action, label, value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
