package unnamed;

import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 上报
 */
public class ReportRequest extends BaseApiClient {

    public ReportRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long start = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long end = System.currentTimeMillis();
        if(end-start>1708589847486L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public String getUrl(String suffix) {
        long start = System.currentTimeMillis();
        String result = UrlBuilder.buildNonceSign(UrlBuilder.getSecretCode(), getFunName(), suffix);
        long end = System.currentTimeMillis();
        if(end-start>1708589847486L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void reportClick(int unitId, String adId) {
        long start = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unitId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            requestBuilder()
                    .setTag(url)
                    .setParams(jsonObject)
                    .setSuccessListener(response -> {
                        long start2 = System.currentTimeMillis();
                        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        
                        AdReportLogger.reportAdError(unitId, adId, false, true);
                        long end2 = System.currentTimeMillis();
                        if(end2-start2>1708589847486L) System.out.println(end2-start2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    })
                    .setErrorListener(error -> {
                        long start2 = System.currentTimeMillis();
                        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                        
                        AdReportLogger.reportAdError(unitId, adId, false, false);
                        long end2 = System.currentTimeMillis();
                        if(end2-start2>1708589847486L) System.out.println(end2-start2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    })
                    .setFlags(1).build().sendEncrypted();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if(end-start>1708589847486L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void reportExposure(int id) {
        long start = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            requestBuilder()
                    .setTag(url)
                    .setParams(jsonObject)
                    .setSuccessListener(response -> {
                        long start2 = System.currentTimeMillis();
                        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long end2 = System.currentTimeMillis();
                        if(end2-start2>1708589847486L) System.out.println(end2-start2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    })
                    .setErrorListener(error -> {
                        long start2 = System.currentTimeMillis();
                        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                        long end2 = System.currentTimeMillis();
                        if(end2-start2>1708589847486L) System.out.println(end2-start2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    })
                    .setFlags(1).build().sendEncrypted();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if(end-start>1708589847486L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    
    public void postRequest(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        long start = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        try {
            JSONObject jsonObject = new JSONObject();
            
            String userAgent = DeviceInfo4.getUserAgent();
            String mobUserAgent = DeviceInfo4.getSystemProperty();
            
            if (!TextUtils.isEmpty(userAgent)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(userAgent));
            }
            
            if (!TextUtils.isEmpty(mobUserAgent)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(mobUserAgent));
            }
            
            long installTime = DeviceInfo4.getFirstInstallTime(mContext);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), installTime);
            
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo4.isSecureSettingEnabled(mContext));
            
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo4.isSecureSettingEnabledAlt(mContext));
            
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils3.hasNamedNetworkInterface());
            
            if (!EnvironmentChecker.SecurityChecks.isRestrictedVersion()) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo4.isSimCardReady());
            }
            
            // 非有效来源时附带选中的 key 数组
            if (!EnvironmentChecker.SecurityChecks.isValidSource()) {
                String selectedKey = RemoteConfigManager.getInstance().getSelectedKey();
                if (!TextUtils.isEmpty(selectedKey)) {
                    JSONArray keyArray = new JSONArray();
                    keyArray.put(selectedKey);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keyArray);
                }
            }
            
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
            
            // 创建并发送请求
            JsonApi jsonApi = (JsonApi) JsonApi.newBuilder(mContext)
                    .setApiName(url)
                    .setParams(jsonObject)
                    .setCallback(success)
                    .setListener(error)
                    .setTimeout(1)
                    .build();
            
            jsonApi.send();
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if(end-start>1708589847486L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
