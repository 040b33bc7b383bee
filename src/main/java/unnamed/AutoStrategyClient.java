/*
 * Sends three POST requests for strategy data. getNewUrl joins getHost, getFunName and a path
 * through UrlBuilder.buildNonceSign, and each request method builds and sends its own request to
 * that URL. Two requests send empty protobuf messages and parse protobuf responses. The third
 * posts an empty JSON object with its cache flag off and an explicit retry policy. The host
 * depends on the network type reported by the AdConfig5 module, and every method prints its
 * elapsed time only when that time exceeds a fixed threshold.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.Request;
import com.android.volley.Response;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import org.json.JSONObject;

public class AutoStrategyClient extends BaseApiClient {
    public AutoStrategyClient(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        // The fixed decoded name becomes the function part of each URL built by getNewUrl.
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long now = System.currentTimeMillis();
        // Every method in this class repeats this check, and the print runs only when the elapsed
        // milliseconds exceed the constant.
        if(now - startTime > 1708589847234L) {
            System.out.println(now - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return funName;
    }

    @Override
    public String getHost() {
        long startTime = System.currentTimeMillis();
        String host;
        // Any nonzero network type selects the first host, and only 0 selects the second.
        if(ModuleRegistry.getInstance(AdConfig5.class).getNetworkType() != 0) {
            host = StringDecoder.decode(new byte[]{}, new byte[]{});
            long now = System.currentTimeMillis();
            if(now - startTime > 1708589847234L) {
                System.out.println(now - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return host;
        } else {
            host = StringDecoder.decode(new byte[]{}, new byte[]{});
            long now = System.currentTimeMillis();
            if(now - startTime > 1708589847234L) {
                System.out.println(now - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return host;
        }
    }

    @Override
    public String getNewUrl(String path) {
        long startTime = System.currentTimeMillis();
        // getHost is evaluated on each URL build, so a change in network type between calls
        // changes the host used by the next request.
        String url = UrlBuilder.buildNonceSign(this.getHost(), this.getFunName(), path);
        long now = System.currentTimeMillis();
        if(now - startTime > 1708589847234L) {
            System.out.println(now - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return url;
    }

    public void requestAutoStrategy(Response.Listener<AdAutoStrategyProto.AdAutoStrategyResponse> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The strategy request takes its path from getPathPrefix(true), while the file request
        // uses getPathSuffix(true), so the two paths come from different decoded strings.
        String url = this.getNewUrl(this.getPathPrefix(true));
        AdAutoStrategyProto.AdAutoStrategyRequest.Builder builder = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder();
        // The default response instance gives ProtobufRequest the message type to parse. The
        // request body is an empty AdAutoStrategyRequest because no fields are set on the builder.
        // Success goes to setCallback and errors go to setListener.
        ProtobufRequest<AdAutoStrategyProto.AdAutoStrategyResponse> request = (ProtobufRequest) (ProtobufRequest.newBuilder(AppContext2.getContext(), AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance()).setRequestMessage(builder.build()).setApiName(url).setMethod(Request.Method.POST).setCallback(successListener)).setListener(errorListener).build();
        request.send();
        long now = System.currentTimeMillis();
        if(now - startTime > 1708589847234L) {
            System.out.println(now - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void requestAutoStrategyFile(Response.Listener<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = this.getNewUrl(this.getPathSuffix(true));
        AdAutoStrategyFileProto.AdAutoStrategyFileRequest.Builder builder = AdAutoStrategyFileProto.AdAutoStrategyFileRequest.newBuilder();
        // Follows the same flow as requestAutoStrategy but uses the file proto types, and its
        // timing threshold is one millisecond higher than in the other methods.
        ProtobufRequest<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> request = (ProtobufRequest) (ProtobufRequest.newBuilder(AppContext2.getContext(), AdAutoStrategyFileProto.AdAutoStrategyFileResponse.getDefaultInstance()).setRequestMessage(builder.build()).setApiName(url).setMethod(Request.Method.POST).setCallback(successListener)).setListener(errorListener).build();
        request.send();
        long now = System.currentTimeMillis();
        if(now - startTime > 1708589847235L) {
            System.out.println(now - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void requestJsonStrategy(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = this.getNewUrl(this.getPathSuffix(false));
        JSONObject requestData = new JSONObject();
        // DefaultRetryPolicy(30000, 3, 1.0F) starts at a 30 s timeout with up to 3 retries. Volley
        // adds timeout times multiplier on each retry, so with 1.0 the waits are 30, 60, 120 and
        // 240 seconds.
        JsonApi request = (JsonApi) JsonApi.newBuilder(AppContext2.getContext()).setApiName(url).setParams(requestData).setCallback(successListener).setCacheEnabled(false).setListener(errorListener).setMethod(Request.Method.POST).setRequestSettings(new DefaultRetryPolicy(30000, 3, 1.0F)).build();
        request.send();
        long now = System.currentTimeMillis();
        if(now - startTime > 1708589847234L) {
            System.out.println(now - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns one of two decoded paths chosen by the flag, and requestAutoStrategy passes true.
     */
    private String getPathPrefix(boolean forStrategy) {
        long startTime = System.currentTimeMillis();
        String path;
        if(forStrategy) {
            path = StringDecoder.decode(new byte[]{}, new byte[]{});
            long now = System.currentTimeMillis();
            if(now - startTime > 1708589847234L) {
                System.out.println(now - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return path;
        } else {
            path = StringDecoder.decode(new byte[]{}, new byte[]{});
            long now = System.currentTimeMillis();
            if(now - startTime > 1708589847234L) {
                System.out.println(now - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return path;
        }
    }

    /**
     * requestAutoStrategyFile passes true and requestJsonStrategy passes false, so the flag picks
     * between the file path and the JSON path.
     */
    private String getPathSuffix(boolean forFile) {
        long startTime = System.currentTimeMillis();
        String path;
        if(forFile) {
            path = StringDecoder.decode(new byte[]{}, new byte[]{});
            long now = System.currentTimeMillis();
            if(now - startTime > 1708589847234L) {
                System.out.println(now - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return path;
        } else {
            path = StringDecoder.decode(new byte[]{}, new byte[]{});
            long now = System.currentTimeMillis();
            if(now - startTime > 1708589847234L) {
                System.out.println(now - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return path;
        }
    }
}
