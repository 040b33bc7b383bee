/*
 * Sends POST requests for global configuration in two formats, a protobuf message and a JSON
 * object. Each method gets its endpoint from getNewUrl, which signs the access token, getFunName
 * and a decoded function name through UrlBuilder.buildNonceSign. Both request bodies carry the
 * operation counter from AdConfigSync and the supported group packages from AppContext2. The
 * protobuf reply is converted to ConfigData by AdConfigConverter before it reaches the listener.
 * The JSON variant passes its listener straight to JsonApi.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.Request;
import com.android.volley.Response;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRequest extends BaseApiClient {
    private static final String tag;

    static {

        {
            tag = StringDecoder.decode(new byte[] {

                    }, new byte[] {

                    });
        }
    }

    @Override
    public String getFunName() {

        {
            return StringDecoder.decode(new byte[] {}, new byte[] {});
        }
    }

    /**
     * Both request methods call this to get their endpoint, so any change to the signing inputs
     * affects both the protobuf and the JSON request.
     */
    @Override
    public String getNewUrl(String func) {

        {
            return UrlBuilder.buildNonceSign(UrlBuilder.getAccessToken(), getFunName(), func);
        }
    }

    public ConfigRequest(Context context) {
        super(context);
    }

    /**
     * 全局配置
     */

    public void requestGlobalConfig(Response.Listener<ConfigData> listener,
            Response.ErrorListener errorListener) {

        {
            String url = getNewUrl(StringDecoder.decode(new byte[] {

            }, new byte[] {

            }));

            // The counter is cast to int to fit the protobuf field, and all supported group
            // packages are added to a repeated field.
            GlobalConfigBeanPb.Req request =
                    GlobalConfigBeanPb.Req.newBuilder()
                            .setOperationCount((int) AdConfigSync.getInstance().getCounter())
                            .addAllSupportGroupPackages(
                                    AppContext2.getInstance().getSupportGroupPackages())
                            .build();

            // The Volley retry policy allows a 10000 ms timeout and one retry. With a backoff
            // multiplier of 1.0, the retry also waits 10 seconds.
            ProtobufRequest.newBuilder(AppContext2.getContext(),
                            GlobalConfigBeanPb.Resp.getDefaultInstance())
                    .setRequestMessage(request)
                    .setApiName(url)
                    .setMethod(Request.Method.POST)
                    .setCallback(
                            pbResp -> {

                                if (listener != null) {
                                    // The generic callback gets the message typed only by the
                                    // default instance passed to newBuilder, so it is cast back to
                                    // Resp before conversion.
                                    listener.onResponse(AdConfigConverter.toAdConfigData((GlobalConfigBeanPb.Resp) pbResp));
                                }
                            })
                    .setListener(errorListener)
                    .setRequestSettings(new DefaultRetryPolicy(10000, 1, 1.0f))
                    .build()
                    .send();
        }
    }

    public void requestConfigJson(Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {

        {
            String url = getNewUrl(StringDecoder.decode(new byte[] {

            }, new byte[] {

            }));

            JSONObject jsonObj = null;
            // A JSONException from either put is caught and ignored. The request is then still
            // sent with whatever fields were set before it.
            try {
                jsonObj = new JSONObject();
                jsonObj.put(
                        StringDecoder.decode(
                                new byte[] {

                                }, new byte[] {

                                }),
                        new JSONArray(AppContext2.getInstance().getSupportGroupPackages()));
                // Unlike the protobuf request, the counter is put here without an int cast.
                jsonObj.put(StringDecoder.decode(new byte[] {

                        }, new byte[] {

                        }),
                        AdConfigSync.getInstance().getCounter());

            } catch (JSONException e) {

            }

            JsonApi.newBuilder(AppContext2.getContext())
                    .setApiName(url)
                    .setParams(jsonObj)
                    .setCallback(listener)
                    .setListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .setRequestSettings(new DefaultRetryPolicy(10000, 1, 1.0f))
                    .build()
                    .send();
        }
    }
}
