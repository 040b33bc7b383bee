/*
 * OkHttp interceptor that reads a cache-mode header from the request and, after the call proceeds,
 * either returns the response as is or rewrites its caching headers.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.web.webviewcache.GZCacheType;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求头拦截处理
 */
public class CacheHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        // Read before proceeding; the value is compared with a GZCacheType constant's ordinal as a
        // decimal string, so reordering that enum changes which values match.
        String cacheHeaderValue = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));

        Response originalResponse = chain.proceed(request);

        if (!TextUtils.isEmpty(cacheHeaderValue) && String.valueOf(GZCacheType.NORMAL.ordinal()).equals(cacheHeaderValue)) {
            return originalResponse;
        }

        // For GZ_REVIEW_FORCE, two response headers are removed and one is set, replacing the
        // server's caching headers.
        if (!TextUtils.isEmpty(cacheHeaderValue) && String.valueOf(GZCacheType.GZ_REVIEW_FORCE.ordinal()).equals(cacheHeaderValue)) { // 去掉服务端的缓存策略
            return originalResponse.newBuilder().
                    removeHeader(StringDecoder.decode(new byte[]{}, new byte[]{})).
                    removeHeader(StringDecoder.decode(new byte[]{}, new byte[]{})).
                    header(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).
                    build();
        } else {
            // A missing, empty or unmatched value rebuilds the response without changes.
            return originalResponse.newBuilder().
                    build();
        }

    }

}
