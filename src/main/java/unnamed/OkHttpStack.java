/*
 * Adapts Volley's HttpStack interface to OkHttp. performRequest copies a Volley request's timeout,
 * headers, method and body onto an OkHttp request, executes it synchronously on the calling
 * thread, and wraps the result as an Apache HttpResponse with status line, headers and a streaming
 * entity. The injected client is left unchanged; each call derives its own client from it through
 * newBuilder.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public class OkHttpStack implements HttpStack {
    /**
     * Base client shared by all requests; its connection pool and settings carry over into each
     * per-request copy.
     */
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse performRequest(com.android.volley.Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        int timeoutMs = request.getTimeoutMs();
        // The single Volley timeout bounds connect, read and write separately, so 2500 ms allows
        // up to 2500 ms for each phase.
        OkHttpClient client = this.client.newBuilder().readTimeout(timeoutMs, TimeUnit.MILLISECONDS).connectTimeout(timeoutMs, TimeUnit.MILLISECONDS).writeTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
        Request.Builder okHttpRequestBuilder = new Request.Builder();

        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            // addHeader keeps duplicates, so a name present in both maps is sent with both values,
            // request headers first.
            okHttpRequestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        for (Map.Entry<String, String> entry : additionalHeaders.entrySet()) {
            okHttpRequestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        // Method and body must be set on the builder before build, since the built Request is
        // immutable.
        setConnectionParametersForRequest(okHttpRequestBuilder, request);
        Request okHttpRequest = okHttpRequestBuilder.url(request.getUrl()).build();
        Call okHttpCall = client.newCall(okHttpRequest);
        // Blocks until the response headers arrive; IOException propagates to Volley's retry
        // handling.
        Response okHttpResponse = okHttpCall.execute();
        StatusLine responseStatus = new BasicStatusLine(toProtocolVersion(okHttpResponse.protocol()), okHttpResponse.code(), okHttpResponse.message());
        BasicHttpResponse response = new BasicHttpResponse(responseStatus);
        // The entity wraps the live body stream, which is not closed here, so the reader must
        // consume or close it.
        response.setEntity(entityFromOkHttpResponse(okHttpResponse));
        Headers responseHeaders = okHttpResponse.headers();
        int i = 0;

        // Copies every response header in order, keeping repeated names as separate headers.
        for (int len = responseHeaders.size(); i < len; ++i) {
            String name = responseHeaders.name(i);
            String value = responseHeaders.value(i);
            if (name != null) {
                response.addHeader(new BasicHeader(name, value));
            }
        }

        return response;
    }

    /**
     * Codes follow Volley's Request.Method: -1 posts only when getPostBody is non-null and
     * otherwise leaves the builder's default GET, 0 to 4 and 7 map to GET, POST, PUT, DELETE, HEAD
     * and PATCH, 5 and 6 use decoded method names with no body, and any other code throws.
     */
    private static void setConnectionParametersForRequest(Request.Builder builder, com.android.volley.Request<?> request) throws IOException, AuthFailureError {
        switch (request.getMethod()) {
            case -1:
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), postBody));
                }
                break;
            case 0:
                builder.get();
                break;
            case 1:
                builder.post(createRequestBody(request));
                break;
            case 2:
                builder.put(createRequestBody(request));
                break;
            case 3:
                builder.delete();
                break;
            case 4:
                builder.head();
                break;
            case 5:
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                break;
            case 6:
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                break;
            case 7:
                builder.patch(createRequestBody(request));
                break;
            default:
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * A null body becomes an empty array because OkHttp's post, put and patch require a non-null
     * RequestBody.
     */
    private static RequestBody createRequestBody(com.android.volley.Request r) throws AuthFailureError {
        byte[] body = r.getBody();
        return RequestBody.create(MediaType.parse(r.getBodyContentType()), body == null ? new byte[0] : body);
    }

    /**
     * Maps OkHttp's protocol to an Apache ProtocolVersion under a decoded name: HTTP_1_0 gives
     * 1.0, HTTP_1_1 1.1, HTTP_2 2.0 and SPDY_3 3.1; any other protocol throws IllegalAccessError.
     */
    private static ProtocolVersion toProtocolVersion(Protocol protocol) {
        switch (protocol) {
            case HTTP_1_0:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 0);
            case HTTP_1_1:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 1);
            case HTTP_2:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, 0);
            case SPDY_3:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 3, 1);
            default:
                throw new IllegalAccessError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static HttpEntity entityFromOkHttpResponse(Response r) throws IOException {
        BasicHttpEntity entity = new BasicHttpEntity();
        ResponseBody body = r.body();
        entity.setContent(body.byteStream());
        // contentLength is -1 when the length is unknown, and that value is passed through as is.
        entity.setContentLength(body.contentLength());
        entity.setContentEncoding(r.header(StringDecoder.decode(new byte[]{}, new byte[]{})));
        if(body.contentType() != null) {
            // Only the top-level type is stored, so "application/json; charset=utf-8" becomes
            // "application" and the charset is dropped.
            entity.setContentType(body.contentType().type());
        }

        return entity;
    }
}
