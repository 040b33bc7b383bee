/*
 * Sends a protobuf message as the body of a Volley request and turns the binary reply back into a
 * typed protobuf message. A Builder collects a request message, a response prototype and a
 * raw-response flag. buildRequest checks them and constructs ProtobufRequest, whose constructor
 * copies them out through the Builder's static accessors. createRequest wraps those values, the
 * caller's token and a retry policy in a ByteArrayProtobufRequest. When Volley delivers the bytes,
 * handleResponse either parses them directly or unwraps a NetProtobuf.Response envelope and checks
 * its code. Success and failure come back through ProtobufRequest's deliverResponse and
 * deliverError, which log through Logger2 and forward the result to the inherited callback and
 * listener.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.NetworkResponse;

import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * T is the expected reply type; responsePrototype is never sent, it only supplies
 * newBuilderForType so the reply bytes can be decoded into a fresh T.
 */
public class ProtobufRequest<T extends Message> extends ApiRequest4<ProtobufRequest<T>, T> {
    private final Message requestMessage;
    private final T responsePrototype;
    private boolean rawResponse;

    /**
     * Accumulates the protobuf-specific settings on top of ApiRequest4.Builder; instances are only
     * created through newBuilder, which always sets the response prototype first.
     */
    public static class Builder<T extends Message> extends ApiRequest4.Builder {
        private T responsePrototype;
        private Message requestMessage;
        private boolean rawResponse = false;

        /**
         * Private, so newBuilder is the only way in and the response prototype is always set
         * before any other setter runs.
         */
        private Builder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        /**
         * Static and raw-typed so the ProtobufRequest constructor can read the field without type
         * arguments; returns null if setRequestMessage was never called.
         */
        public static Message getRequestMessage(Builder builder) {
            long startTime = System.currentTimeMillis();
            Message requestMessage = builder.requestMessage;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847960L) {
                System.out.println(elapsed + Item.decode(new byte[]{}, new byte[]{}));
            }
            return requestMessage;
        }

        /**
         * Returns the prototype as a plain Message; the constructor casts it back to T.
         */
        public static Message getResponsePrototype(Builder builder) {
            long startTime = System.currentTimeMillis();
            Message responsePrototype = builder.responsePrototype;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847960L) {
                System.out.println(elapsed + Item.decode(new byte[]{}, new byte[]{}));
            }
            return responsePrototype;
        }

        /**
         * The message given here becomes the response prototype, not the request body; the raw
         * Builder type lets any Message through, so a mismatch with T only surfaces as a
         * ClassCastException when the listener receives the parsed reply.
         */
        public static Builder withMessage(Builder builder, Message message) {
            long startTime = System.currentTimeMillis();
            Builder result = builder.setResponsePrototype(message);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847960L) {
                System.out.println(elapsed + Item.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        private Builder<T> setResponsePrototype(T responsePrototype) {
            long startTime = System.currentTimeMillis();
            this.responsePrototype = responsePrototype;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847960L) {
                System.out.println(elapsed + Item.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Defaults to false unless setRawResponse was called on this builder.
         */
        public static boolean isRawResponse(Builder builder) {
            long startTime = System.currentTimeMillis();
            boolean rawResponse = builder.rawResponse;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847960L) {
                System.out.println(elapsed + Item.decode(new byte[]{}, new byte[]{}));
            }
            return rawResponse;
        }

        /**
         * params is replaced with an empty JSONObject before the apiName check, so even a builder
         * that fails here is left with non-null params; apiName is mandatory because it becomes
         * the request URL.
         */
        public ProtobufRequest<T> buildRequest() {
            long startTime = System.currentTimeMillis();
            if (params == null) {
                params = new JSONObject();
            }
            if (apiName == null) {
                IllegalArgumentException e = new IllegalArgumentException(Item.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847960L) {
                    System.out.println(elapsed + Item.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            ProtobufRequest<T> request = new ProtobufRequest<>(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847960L) {
                System.out.println(elapsed + Item.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        /**
         * The generic M lets a request message of any type be attached regardless of T; if this is
         * never called, getBody returns null and the request goes out without a body.
         */
        public <M extends Message> Builder<T> setRequestMessage(M requestMessage) {
            long startTime = System.currentTimeMillis();
            this.requestMessage = requestMessage;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847960L) {
                System.out.println(elapsed + Item.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        @Override
        public ApiRequest4 build() {
            long startTime = System.currentTimeMillis();
            ProtobufRequest<T> request = buildRequest();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847960L) {
                System.out.println(elapsed + Item.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        /**
         * One-way switch: no method clears it, so once set, every request built from this builder
         * skips envelope unwrapping.
         */
        public Builder<T> setRawResponse() {
            long startTime = System.currentTimeMillis();
            rawResponse = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847960L) {
                System.out.println(elapsed + Item.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }

    /**
     * Runs after super(builder), so the timeout of 0 overrides whatever the parent constructor
     * assigned.
     */
    public ProtobufRequest(Builder<T> builder) {
        super(builder);
        this.requestMessage = Builder.getRequestMessage(builder);
        this.responsePrototype = (T) Builder.getResponsePrototype(builder);
        this.rawResponse = Builder.isRawResponse(builder);
        this.timeout = 0;
    }

    /**
     * Pairs the context with the shared queue from ThreadPools.getQueue, then records message as
     * the response prototype via withMessage.
     */
    public static <T extends Message> Builder<T> newBuilder(Context context, T message) {
        long startTime = System.currentTimeMillis();
        Builder withMessage = Builder.withMessage(new Builder<T>(context, ThreadPools.getQueue(context)), message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847961L) {
            System.out.println(elapsed + Item.decode(new byte[]{}, new byte[]{}));
        }
        return withMessage;
    }

    @Override
    public Request<?> createRequest(String token, JSONObject params) {
        long startTime = System.currentTimeMillis();
        Response.Listener<T> successListener = message -> deliverResponse(token, message);
        Response.ErrorListener errorListener = error -> deliverError(token, error);
        ByteArrayProtobufRequest<T> byteArrayProtobufRequest = new ByteArrayProtobufRequest<>(this.method, this.apiName, token, this.requestMessage, this.responsePrototype, this.rawResponse, successListener, errorListener);
        if (this.requestSettings != null) {
            byteArrayProtobufRequest.setRetryPolicy(this.requestSettings);
        } else {
            byteArrayProtobufRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        }
        if (Logger2.isLogEnabled()) {
            Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}));
            Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}));
            Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}) + this.method);
            Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}) + this.apiName);
            // When arrayParams is set it is logged instead of the request message; the body itself
            // is always built from requestMessage.
            if (this.arrayParams != null) {
                Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}) + this.arrayParams.toString());
            } else {
                Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}) + (this.requestMessage != null ? JsonFormat.printToString(this.requestMessage) : ""));
            }
            Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}) + token);
            Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847961L) {
            System.out.println(elapsed + Item.decode(new byte[]{}, new byte[]{}));
        }
        return byteArrayProtobufRequest;
    }

    /**
     * Logs the request and the decoded reply, then hands the message to the callback; if callback
     * is null the reply is dropped without error.
     */
    private void deliverResponse(String token, Message message) {
        long startTime = System.currentTimeMillis();
        if (Logger2.isLogEnabled()) {
            Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}));
            Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}));
            Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}) + this.method);
            Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}) + this.apiName);
            Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}) + (this.requestMessage != null ? JsonFormat.printToString(this.requestMessage) : ""));
            Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}) + token);
            // The reply body is printed as JSON only when it is non-null and its simple class name
            // differs from both names returned by Item.decode; otherwise a line without the body
            // is logged.
            if (message != null && !message.getClass().getSimpleName().equals(Item.decode(new byte[]{}, new byte[]{}))
                    && !message.getClass().getSimpleName().equals(Item.decode(new byte[]{}, new byte[]{}))) {
                Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(message));
            } else {
                Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}));
            }
            Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}));
        }
        // The callback is cast to a raw Response.Listener, so its element type is not checked
        // here.
        if (this.callback != null) {
            ((Response.Listener) this.callback).onResponse(message);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847961L) {
            System.out.println(elapsed + Item.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors deliverResponse for failures; a null volleyError is logged as an empty message and
     * still forwarded to the listener.
     */
    private void deliverError(String token, VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        if (Logger2.isLogEnabled()) {
            Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}));
            Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}));
            Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}) + this.method);
            Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}) + this.apiName);
            Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}) + (this.requestMessage != null ? JsonFormat.printToString(this.requestMessage) : ""));
            Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}) + token);
            Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}) + (volleyError != null ? volleyError.getMessage() : ""));
            Logger2.logVerbose(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}));
        }
        if (this.listener != null) {
            this.listener.onErrorResponse(volleyError);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847961L) {
            System.out.println(elapsed + Item.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Volley request whose parsed result is the raw byte array; protobuf decoding is deferred to
     * deliverResponse, so it runs on the thread where the queue delivers responses rather than in
     * parseNetworkResponse.
     */
    public static class ByteArrayProtobufRequest<T extends Message> extends Request<byte[]> {
        /**
         * Same value as Volley's Request.Method.GET.
         */
        public static final int METHOD_GET = 0;
        /**
         * Guards only the read of successCallback in parseMessage.
         */
        private final Object lock = new Object();
        private final String token;
        private final MessageLite payload;
        private final Response.Listener<T> successCallback;
        private final T responseTemplate;
        private final boolean rawResponse;

        /**
         * url receives the api name from ProtobufRequest.createRequest; errorListener may be null,
         * in which case Volley's error delivery has no one to notify.
         */
        public ByteArrayProtobufRequest(int method, String url, String token, MessageLite message, T responseTemplate, boolean rawResponse, Response.Listener<T> successListener, @Nullable Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.token = token;
            this.payload = message;
            this.successCallback = successListener;
            this.responseTemplate = responseTemplate;
            this.rawResponse = rawResponse;
        }

        /**
         * Decodes by merging the bytes into a new builder from responseTemplate; an
         * InvalidProtocolBufferException is thrown before the callback runs. If successCallback is
         * null the bytes are never parsed, so malformed data then raises no error.
         */
        private void parseMessage(ByteString byteString) throws InvalidProtocolBufferException {
            long startTime = System.currentTimeMillis();
            if (this.successCallback != null) {
                Response.Listener callback;
                // Only the listener lookup is guarded; the callback runs outside the lock.
                synchronized (this.lock) {
                    callback = this.successCallback;
                }
                callback.onResponse(this.responseTemplate.newBuilderForType().mergeFrom(byteString).build());
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847960L) {
                System.out.println(elapsed + Item.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public byte[] getBody() {
            long startTime = System.currentTimeMillis();
            if (this.payload != null) {
                byte[] bytes = this.payload.toByteArray();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847960L) {
                    System.out.println(elapsed + Item.decode(new byte[]{}, new byte[]{}));
                }
                return bytes;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847960L) {
                System.out.println(elapsed + Item.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        /**
         * In envelope mode only a code of 0 reaches the success listener; a server error code or a
         * decoding failure goes to Volley's deliverError, which calls the error listener.
         */
        public void handleResponse(byte[] bytes) {
            long startTime = System.currentTimeMillis();
            try {
                if (this.rawResponse) {
                    // The body is the response message itself, without the NetProtobuf.Response wrapper.
                    parseMessage(ByteString.copyFrom(bytes));
                } else {
                    NetProtobuf.Response response = NetProtobuf.Response.parseFrom(bytes);
                    if (Logger2.isLogEnabled()) {
                        // Integer division means bodies up to 7999 bytes (7 after dividing by
                        // 1000) are logged in full as JSON, while 8000 bytes or more (8 and up)
                        // log only the size.
                        int sizeKb = response.getData().size() / 1000;
                        if (sizeKb <= 7) {
                            Logger2.logInfo(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
                        } else {
                            Logger2.logInfo(Item.decode(new byte[]{}, new byte[]{}), Item.decode(new byte[]{}, new byte[]{}) + sizeKb + Item.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    // A non-zero code never has its data parsed; the code and msg are copied into
                    // a YGServerError so the error listener can inspect them.
                    if (response.getCode() == 0) {
                        parseMessage(response.getData());
                    } else {
                        YGServerError serverError = new YGServerError();
                        serverError.setErrorCode(response.getCode());
                        serverError.setMessage(response.getMsg());
                        deliverError(serverError);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                if (Logger2.isLogEnabled()) {
                    e.printStackTrace();
                }
                ParseError parseError = new ParseError(e);
                // Copies the protobuf exception's stack trace onto the ParseError so it points at
                // the decoding site rather than here.
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847960L) {
                System.out.println(elapsed + Item.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public String getBodyContentType() {
            long startTime = System.currentTimeMillis();
            String contentType = Item.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847960L) {
                System.out.println(elapsed + Item.decode(new byte[]{}, new byte[]{}));
            }
            return contentType;
        }

        @Override
        public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long startTime = System.currentTimeMillis();
            Response result;
            try {
                result = Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                Response error = Response.error(new ParseError(e));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847960L) {
                    System.out.println(elapsed + Item.decode(new byte[]{}, new byte[]{}));
                }
                return error;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847960L) {
                System.out.println(elapsed + Item.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long startTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(this.token)) {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put(Item.decode(new byte[]{}, new byte[]{}), this.token);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847960L) {
                    System.out.println(elapsed + Item.decode(new byte[]{}, new byte[]{}));
                }
                return hashMap;
            }
            Map<String, String> headers = super.getHeaders();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847960L) {
                System.out.println(elapsed + Item.decode(new byte[]{}, new byte[]{}));
            }
            return headers;
        }

        @Override
        public void deliverResponse(byte[] response) {
            long startTime = System.currentTimeMillis();
            handleResponse(response);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847960L) {
                System.out.println(elapsed + Item.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
