/*
 * Builds analytics event properties and sends them through the Sensors Data SDK. Each public track
 * method starts from buildEventProperties, which fills goods and member fields when a goods config
 * is given and always adds the daily count from UsageCacheStore. It then adds a numeric event
 * code, a fixed string value, optional popup, button, page entry or supplier fields, and passes
 * the object to sendEvent. A JSONException anywhere in that chain is swallowed, so the event is
 * simply not sent.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsEventTracker {

    public static void trackPopupButtonClick(String pageEntry, String popupName, String buttonName) {
        try {
            // Passing null skips every goods field, so this event carries only the daily count
            // plus the fields added here.
            JSONObject jsonObject = buildEventProperties(null);
            // Each track method writes a different numeric code here, 54 for this one.
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 54);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // popupName and buttonName are put without a null check; org.json's put with a null
            // value removes the key, so a null name just leaves it absent.
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), popupName);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), buttonName);
            // An empty pageEntry leaves the key out rather than writing an empty value.
            putPageEntry(jsonObject, pageEntry);
            // A JSONException from any put above skips this call, and the empty catch drops it
            // without logging.
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }

    }

    public static void trackPageEvent51(String pageEntry) {
        try {
            JSONObject jsonObject = buildEventProperties(null);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 51);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            putPageEntry(jsonObject, pageEntry);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    public static void trackPageEvent1(String pageEntry) {
        try {
            JSONObject jsonObject = buildEventProperties(null);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 1);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            putPageEntry(jsonObject, pageEntry);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }


    public static void trackPageEvent55(String pageEntry) {
        try {
            JSONObject jsonObject = buildEventProperties(null);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 55);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            putPageEntry(jsonObject, pageEntry);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    private static void putSupplierReturnDetail(JSONObject jsonObject, String supplierDetail) throws JSONException {
        // Null or empty detail adds nothing, so the property is present only when the caller has
        // one.
        if(jsonObject != null && !TextUtils.isEmpty(supplierDetail)){
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), supplierDetail);
        }

    }

    public static void trackGoodEvent3(String pageEntry, UserInfo2.MemberInfo.MemberGoodsConfig goodsConfig) {
        try {
            // With a goods config the properties also carry unit price, amount, discount and
            // member price, each subject to the parsing rules in buildEventProperties.
            JSONObject jsonObject = buildEventProperties(goodsConfig);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 3);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            putPageEntry(jsonObject, pageEntry);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    public static void trackGoodEvent2(String pageEntry, UserInfo2.MemberInfo.MemberGoodsConfig goodsConfig) {
        try {
            JSONObject jsonObject = buildEventProperties(goodsConfig);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 2);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            putPageEntry(jsonObject, pageEntry);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    public static void trackGoodEventWithSupplier(String pageEntry, UserInfo2.MemberInfo.MemberGoodsConfig goodsConfig, String supplierDetail) {
        try {
            JSONObject jsonObject = buildEventProperties(goodsConfig);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 4);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            putPageEntry(jsonObject, pageEntry);
            // Supplier detail is added after the page entry and, like it, only when non-empty.
            putSupplierReturnDetail(jsonObject, supplierDetail);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    private static void putPageEntry(JSONObject jsonObject, String pageEntry) throws JSONException {
        // TextUtils.isEmpty treats null and "" alike, so both mean no page entry.
        if(jsonObject != null && !TextUtils.isEmpty(pageEntry)){
            jsonObject.put(pageEntryKey, pageEntry);
        }
    }

    public static void trackPopupShow(String pageEntry, String popupName) {
        try {
            JSONObject jsonObject = buildEventProperties(null);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 53);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), popupName);
            putPageEntry(jsonObject, pageEntry);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    public static JSONObject buildEventProperties(UserInfo2.MemberInfo.MemberGoodsConfig goodsConfig) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Without a goods config only the daily count is added, which is the path the popup and
        // page events take.
        if (goodsConfig != null) {
            if (!TextUtils.isEmpty(goodsConfig.unitPrice)) {
                try {
                    // Each price-like string is parsed as BigDecimal to keep its exact decimal
                    // digits; a value that fails to parse is logged, that one property is left
                    // out, and the rest continue.
                    BigDecimal price = new BigDecimal(goodsConfig.unitPrice);
                    jsonObject.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), price);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }

            double amountDouble;
            // 换算为天
            if (goodsConfig.timeUnit == 2) {
                try {
                    amountDouble = new BigDecimal(goodsConfig.amount).divide(new BigDecimal(24), 2, RoundingMode.HALF_UP).doubleValue();
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the BigDecimal conversion fails, the amount is sent as 0 rather than
                    // dropping the property.
                    amountDouble = 0;
                }
            } else {
                amountDouble = goodsConfig.amount; // 直接放double到数据，神策sdk支持。
            }
            // org.json rejects NaN and infinite doubles with a JSONException, which leaves this
            // method and makes the calling track method drop the event.
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), amountDouble);

            if (!TextUtils.isEmpty(goodsConfig.discount)) {
                try {
                    BigDecimal discount = new BigDecimal(goodsConfig.discount);
                    jsonObject.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), discount);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }


            if (!TextUtils.isEmpty(goodsConfig.memberPrice)) {
                try {
                    BigDecimal memberPrice = new BigDecimal(goodsConfig.memberPrice);
                    jsonObject.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), memberPrice);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // Member level comes from the DataCenter singleton rather than the goods config, and
            // is skipped when no member info is loaded.
            DataCenter.Companion companion = DataCenter.COMPANION;
            DataCenter dataCenter = companion.getInstance();
            UserInfo2.MemberInfo.UserMemberInfo memberInfo = dataCenter.getConfigInfo();
            if (memberInfo != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), memberInfo.memberLevel);
            }
            // goodsType is always written, unlike goodsLevel and extraInfo, which are added only
            // when non-empty.
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), goodsConfig.goodsType);
            if (!TextUtils.isEmpty(goodsConfig.goodsLevel)) {
                jsonObject.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), goodsConfig.goodsLevel);
            }
            if (!TextUtils.isEmpty(goodsConfig.extraInfo)) {
                jsonObject.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), goodsConfig.extraInfo);
            }
        }

        // The daily count is added for every event, with or without a goods config.
        int globalDailyCount = UsageCacheStore.INSTANCE.getDailyCount();
        jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), globalDailyCount);
        return jsonObject;
    }

    private static void sendEvent(final JSONObject jsonObject) {
        // All track methods send through this single call, so they differ only in the properties
        // they build.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{},
                new byte[]{}), jsonObject);
        if (DebugConfig.isDebug()) {
            String tag = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String msg = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + JsonUtils.formatJson(jsonObject.toString());
        }
    }

    /**
     * Set during class initialization, before any static method here runs, so putPageEntry always
     * sees the decoded key even though the field is declared last.
     */
    public static final String pageEntryKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
