/*
 * Forwards each HTTP request through the OkHttp chain, first rewriting one JSON-valued header to
 * drop a single key when that key is present, and logs the request and response when AppLog2
 * reports logging enabled. intercept does the rewrite and proceeds, then hands the original
 * request and the response to logRequest and logResponse. Both of those read bodies through
 * readRequestBody and readResponseBody, which copy bytes into separate buffers so the returned
 * response can still be read by its receiver.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // If the JSON header holds the given key, forward a copy of the request without it
        Headers headers = request.headers();
        // The header may be absent, in which case headerValue is null and the fallback below
        // applies.
        String headerValue = headers.get(StringDecoder.decode(new byte[]{}, new byte[]{}));

        Request finalRequest = null;
        try {
            // A null or empty header is replaced by a decoded default so the JSONObject
            // constructor still gets text; if the text does not parse, a JSONException skips the
            // rewrite.
            JSONObject headObj = new JSONObject((headerValue == null || headerValue.isEmpty()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : headerValue);
            if (headObj.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                headObj.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                headers = headers.newBuilder().
                        set(StringDecoder.decode(new byte[]{}, new byte[]{}), headObj.toString()).build();
                // Only this branch sets finalRequest, so when the key is absent no copy is built
                // and the request goes out as received.
                finalRequest = request.newBuilder().headers(headers).build();
            }
        } catch (JSONException e) {
            // The parse failure is logged and not rethrown, so the unchanged request still
            // proceeds.
            AppLog2.logThrowableTagged(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        if (finalRequest == null) {
            finalRequest = request;
        }

        // Logging uses the request as received, so the logged header shows its value before the
        // key was removed.
        logRequest(request); //打印request信息
        // An IOException from proceed propagates out of intercept and skips logResponse.
        Response response = chain.proceed(finalRequest);
        //打印response信息
        logResponse(request, response);

        return response;
    }

    private void logRequest(Request request) {
        // Returning early here also skips copying the body, so nothing is buffered when logging is
        // off.
        if (!AppLog2.isEnabled()) return;
        HttpUrl url = request.url();
        String headerValue = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String method = request.method();
        String reqBody = readRequestBody(request.body());
        AppLog2.logDebugTagged(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + headerValue +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + reqBody + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void logResponse(Request request, Response response) {
        if (!AppLog2.isEnabled()) return;
        HttpUrl url = request.url();
        String headerValue = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String method = request.method();
        String reqBody = readRequestBody(request.body());
        String respBody = readResponseBody(response.body());
        AppLog2.logDebugTagged(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + headerValue +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + reqBody + StringDecoder.decode(new byte[]{}, new byte[]{}) + respBody + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Copies the body by writing it into a fresh Buffer and decoding that; a null body yields an
     * empty string.
     */
    private String readRequestBody(@Nullable RequestBody body) {
        if (body == null) return "";
        Buffer requestBuffer = new Buffer();
        try {
            // If writing fails, the error is logged and whatever bytes already reached the buffer
            // are still decoded.
            body.writeTo(requestBuffer);
        } catch (IOException e) {
            AppLog2.logThrowableTagged(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        // UTF-8 applies unless the content type names a charset, e.g. "text/plain;
        // charset=ISO-8859-1" decodes as ISO-8859-1.
        Charset charset = StandardCharsets.UTF_8;
        MediaType contentType = body.contentType();
        if (contentType != null) {
            Charset newCharset = contentType.charset(StandardCharsets.UTF_8);
            charset = (newCharset != null) ? newCharset : charset;
        }
        return requestBuffer.readString(charset);
    }

    private String readResponseBody(@Nullable ResponseBody responseBody) {
        if (responseBody == null) return "";
        BufferedSource source = responseBody.source();
        long contentLength = responseBody.contentLength();
        try {
            // Requesting Long.MAX_VALUE bytes buffers the whole body; an IOException is swallowed,
            // leaving only the part already buffered.
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
        }
        // This is the source's own buffer, the one the response's receiver reads from later.
        Buffer responseBuffer = source.getBuffer();
        MediaType contentType = responseBody.contentType();
        Charset charset = (contentType != null) ? contentType.charset(StandardCharsets.UTF_8) : null;
        // A declared length of 0 gives an empty string; an unknown length of -1 still reads what
        // was buffered.
        if (contentLength == 0) return "";
        // Reading from a clone leaves the shared buffer untouched, so the body stays readable
        // downstream.
        return responseBuffer.clone().readString((charset != null) ? charset : StandardCharsets.UTF_8);
    }
}
