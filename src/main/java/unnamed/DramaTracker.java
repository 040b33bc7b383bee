/*
 * Builds analytics event payloads about a drama and its viewer, and passes each one to the
 * SensorsDataAPI shared instance. Every public track method calls buildModuleJson. That method
 * first calls buildDramaJson, which collects the drama's fields plus user figures cached in the
 * DataCenter singleton, and then adds the event name, a numeric event type, the module name, the
 * module order and the search keywords. Each track method then puts its own extra fields and calls
 * sendEvent. JSON keys and event names are produced by StringDecoder.decode at every call. A
 * JSONException during building ends the method quietly, so that event is not sent.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短剧埋点工具类
 * 负责将短剧相关事件上报到神策数据平台
 */
public class DramaTracker {

    /**
     * 追踪数据对象 - 用于构建埋点数据
     */
    public static class Track50Data {
        /**
         * sendTrack50Data reads these fields as they are, with no defaults. A null dramaItem
         * leaves out the whole drama and user part of the payload, as buildDramaJson shows.
         */
        public DramaItem dramaItem;      // 剧集项目
        public String moduleName;            // 模块名称
        public int moduleOrder;              // 模块顺序
        public String searchKeywords;        // 搜索关键词
        public String popName;               // 弹窗名称
        public String popButton;             // 弹窗按钮
        public boolean clicked;              // 是否点击
        public int ecpmValue;                // eCPM值
    }

    /**
     * 追踪数据对象 - 继承Track50Data并扩展额外名称
     */
    public static class Track51Data extends Track50Data {
        public String extraName;             // 额外名称

        /**
         * Copies each Track50Data field into this object. Object fields such as dramaItem still
         * point to the same instances. extraName is not set here and stays null until the caller
         * assigns it. A null data argument throws NullPointerException.
         */
        public Track51Data(Track50Data data) {
            this.dramaItem = data.dramaItem;
            this.moduleName = data.moduleName;
            this.moduleOrder = data.moduleOrder;
            this.searchKeywords = data.searchKeywords;
            this.popName = data.popName;
            this.popButton = data.popButton;
            this.clicked = data.clicked;
            this.ecpmValue = data.ecpmValue;
        }
    }

    /**
     * 构建短剧基础数据JSON对象
     * 
     * @param dramaItem 剧集项目
     * @return 包含短剧基础信息的JSON对象
     */
    private static JSONObject buildDramaJson(DramaItem dramaItem) throws JSONException {
        JSONObject dramaJson = new JSONObject();
        // The early return comes before the user-cache lookup, so a null drama also leaves out the
        // ticket, balance and level fields. The event is still sent with only the module fields.
        if (dramaItem == null) {
            return dramaJson;
        }

        // 设置剧集热度
        dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                String.valueOf(dramaItem.getHeatNum()));
        // 设置剧集ID
        dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                dramaItem.getDramaId());
        // 设置总集数
        dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getEpisodeCount());
        
        // The title key is written only when gzdpDrama is present. Otherwise the payload has no
        // title entry at all.
        if (dramaItem.gzdpDrama != null) {
            // 设置剧名
            dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.gzdpDrama.title);
        }
        
        // 设置已领取完成奖励编号
        dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getReceiveFinishAwardNo());

        // Only source types 1 and 2 add a source field. For any other value the field is missing
        // rather than defaulted.
        if (dramaItem.dramaSourceType == 1) {
            // 设置视频来源
            dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (dramaItem.dramaSourceType == 2) {
            // 设置视频来源
            dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Everything inside the following block depends on this cached user object. If the cache
        // is empty, tickets, balance, statistics, experience, level, finished-episode figures and
        // the local note are all left out. The current index and unlocked count below are still
        // added.
        UserInfo2 userInfo = DataCenter.getInstance().getDramaIndexByCache();
        if (userInfo != null) {
            // 设置电影票数
            int currMovieTicket = userInfo.currMovieTicket;
            dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currMovieTicket);
            
            // 设置余额
            UserInfo2.BalanceInfo balanceInfo = userInfo.balanceInfo;
            if (balanceInfo != null) {
                // The raw double balance is passed through DecimalMath.formatDecimal, and that
                // result is what gets stored.
                double value = balanceInfo.balance;
                dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DecimalMath.formatDecimal(value));
            }
            
            // 设置统计数据
            if (userInfo.userStatisticalData != null) {
                // Both statistics are added only when userStatisticalData is non-null, so either
                // both appear or neither does.
                dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userStatisticalData.totalViewEpisode);
                dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userStatisticalData.totalAddTicketTimes);
            }
            
            // 设置用户经验等级
            dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userExp);
            dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userLevel);
            
            // 设置已完成集数和最大完成索引
            dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.countFinishedEpisodes());
            dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getMaxFinishedIndex());
            
            // 设置本地备注
            String localNote = dramaItem.localNote;
            // TextUtils.isEmpty is true for both null and a zero-length note, so the key is added
            // only for a note with at least one character.
            if (!TextUtils.isEmpty(localNote)) {
                dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), localNote);
            }
        }
        
        // 设置当前集数
        int currentIndex = DataCenter.getInstance().resolveEpisodeIndex(dramaItem);
        // Only positive indexes are recorded. A resolved index of 0 or below leaves the key out
        // instead of reporting zero.
        if (currentIndex > 0) {
            dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentIndex);
        }
        
        // 设置已解锁数量
        int unlockedCount = DataCenter.getInstance().getUnlockedCount();
        // Same rule as the current index: an unlocked count of 0 omits the field.
        if (unlockedCount > 0) {
            dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unlockedCount);
        }
        
        return dramaJson;
    }

    /**
     * 构建模块埋点JSON对象
     * 
     * @param eventType 事件类型
     * @param eventName 事件名称
     * @param moduleName 模块名称
     * @param moduleOrder 模块顺序
     * @param searchKeywords 搜索关键词
     * @param dramaItem 剧集项目
     * @return 构建好的JSON对象
     */
    private static JSONObject buildModuleJson(int eventType, String eventName, String moduleName, int moduleOrder, String searchKeywords, DramaItem dramaItem) throws JSONException {
        // Module fields are put after the drama fields. JSONObject.put replaces any existing
        // mapping, so a module key matching a drama key would keep the module value. Android's
        // JSONObject.put with a null value removes the key. A null moduleName or searchKeywords is
        // therefore simply absent, as in trackModuleEnter and trackModuleShow, which pass null
        // keywords.
        JSONObject moduleJson = buildDramaJson(dramaItem);
        // 设置事件名称
        moduleJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
        // 设置事件类型
        moduleJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
        // 设置模块名称
        moduleJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName);
        // 设置模块顺序
        moduleJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleOrder);
        // 设置搜索关键词
        moduleJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchKeywords);
        
        return moduleJson;
    }

    /**
     * 发送事件到神策数据平台
     * 
     * @param jsonData 要上报的JSON数据
     */
    private static void sendEvent(final JSONObject jsonData) {
        // 使用神策数据API进行埋点上报
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonData);
        
        // 调试模式下构建日志内容
        if (DebugConfig.isDebug()) {
            String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(jsonData.toString());
        }
    }

    /**
     * 模块进入事件上报
     */
    public static void trackModuleEnter(DramaItem dramaItem, String moduleName, int moduleOrder) {
        try {
            // Event type 1. Keywords are passed as null, so the keyword field is absent from the
            // payload.
            sendEvent(buildModuleJson(1, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, null, dramaItem));
        } catch (JSONException e) {
        }
    }

    /**
     * 模块显示事件上报
     */
    public static void trackModuleShow(DramaItem dramaItem, String moduleName, int moduleOrder) {
        try {
            // Event type 2, also without keywords.
            sendEvent(buildModuleJson(2, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, null, dramaItem));
        } catch (JSONException e) {
        }
    }

    /**
     * 模块浏览事件上报
     */
    public static void trackModuleView(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            // Event type 3. Unlike enter and show, this forwards the caller's search keywords.
            sendEvent(buildModuleJson(3, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem));
        } catch (JSONException e) {
        }
    }

    /**
     * 浏览时长事件上报
     */
    public static void trackViewDuration(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, long duration) {
        try {
            JSONObject json = buildModuleJson(4, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            // The duration is stored as the caller's long with no unit conversion, so callers must
            // all use the same unit.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            sendEvent(json);
        } catch (JSONException e) {
        }
    }

    /**
     * 项目选择事件上报
     */
    public static void trackItemSelect(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject json = buildModuleJson(5, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            // Reads tempCount directly from dramaItem, so this method needs a non-null drama. A
            // NullPointerException here is not caught by the JSONException handler and reaches the
            // caller.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.tempCount);
            sendEvent(json);
        } catch (JSONException e) {
        }
    }

    /**
     * 悬浮红包事件上报
     */
    public static void trackRedpacketFloat(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String redpacketType, String price) {
        try {
            // Event type 7. Price and packet type are both added as strings without parsing.
            JSONObject json = buildModuleJson(7,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem
            );
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), price);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), redpacketType);
            sendEvent(json);
        } catch (JSONException e) {
        }
    }

    /**
     * 广告eCPM事件上报
     */
    public static void trackAdEcpm(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, double ecpm) {
        try {
            JSONObject json = buildModuleJson(9, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            // Event type 9. Android's JSONObject.put rejects NaN and infinite doubles with
            // JSONException, so such an ecpm value drops the whole event.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            sendEvent(json);
        } catch (JSONException e) {
        }
    }

    /**
     * 电影票余额变化事件上报
     */
    public static void trackMovieTicketBalance(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, UserInfo3 awardInfo) {
        try {
            JSONObject json = buildModuleJson(6, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            // A null awardInfo still sends the type 6 event, only without award fields.
            if (awardInfo != null) {
                // 设置获得的电影票
                if (awardInfo.awardMovieTicket != -1) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), awardInfo.awardMovieTicket);
                }
                // 设置获得的余额
                if (awardInfo.awardBalance != -1.0d) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), awardInfo.awardBalance);
                }
                // 设置获得的经验
                if (awardInfo.awardExp != -1L) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), awardInfo.awardExp);
                }
            }
            sendEvent(json);
        } catch (JSONException e) {
        }
    }

    /**
     * 退出状态事件上报
     */
    public static void trackQuitState(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String quitState) {
        try {
            // Event type 52. The quit state string goes in as given, and a null value leaves the
            // key out.
            JSONObject json = buildModuleJson(52,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem
            );
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), quitState);
            sendEvent(json);
        } catch (JSONException e) {
        }
    }

    /**
     * 分享成功事件上报
     */
    public static void trackShareSuccess(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            // Event type 53, carrying only the shared drama and module payload.
            JSONObject json = buildModuleJson(53,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem
            );
            sendEvent(json);
        } catch (JSONException e) {
        }
    }

    /**
     * 分享点击事件上报
     */
    public static void trackShareClick(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            // Event type 54, with no fields beyond the shared payload.
            JSONObject json = buildModuleJson(54,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem
            );
            sendEvent(json);
        } catch (JSONException e) {
        }
    }

    /**
     * 模块刷新事件上报
     */
    public static void trackModuleRefresh(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            // Event type 56, with nothing added after buildModuleJson.
            JSONObject json = buildModuleJson(56,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem
            );
            sendEvent(json);
        } catch (JSONException e) {
        }
    }

    /**
     * 模块点击事件上报
     */
    public static void trackModuleClick(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            // Event type 57. Besides the type, it differs from the other shared-payload-only
            // methods only in its decoded event name.
            JSONObject json = buildModuleJson(57,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem
            );
            sendEvent(json);
        } catch (JSONException e) {
        }
    }

    /**
     * 模块滑动事件上报
     */
    public static void trackModuleSwipe(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            // Event type 58, sent with the shared payload alone.
            JSONObject json = buildModuleJson(58,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem
            );
            sendEvent(json);
        } catch (JSONException e) {
        }
    }

    /**
     * 模块点击事件上报
     */
    public static void trackModuleTap(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            // Event type 59. Apart from the number and its decoded name, this is the same as
            // trackModuleClick.
            JSONObject json = buildModuleJson(59,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem
            );
            sendEvent(json);
        } catch (JSONException e) {
        }
    }

    /**
     * 模块退出事件上报
     */
    public static void trackModuleExit(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            // Event type 8, sent with the shared payload alone.
            JSONObject json = buildModuleJson(8,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem
            );
            sendEvent(json);
        } catch (JSONException e) {
        }
    }

    /**
     * 弹窗名称事件上报
     */
    public static void trackPopupName(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String popupName) {
        try {
            // Event type 50. The popup name is the only added field.
            JSONObject json = buildModuleJson(50,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem
            );
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupName);
            sendEvent(json);
        } catch (JSONException e) {
        }
    }

    /**
     * 弹窗按钮事件上报
     */
    public static void trackPopupButton(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String popupName, String popupButton) {
        try {
            // Event type 51. Popup name and button are both put directly, so a null button removes
            // that key.
            JSONObject json = buildModuleJson(51,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem
            );
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupName);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupButton);
            sendEvent(json);
        } catch (JSONException e) {
        }
    }

    /**
     * 弹窗eCPM事件上报
     */
    public static void trackPopupEcpm(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String popupName, String popupButton, String ecpm) {
        try {
            // Uses event type 51, the same number as trackPopupButton. It adds the ecpm as a
            // string rather than a number.
            JSONObject json = buildModuleJson(51,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem
            );
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupName);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupButton);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            sendEvent(json);
        } catch (JSONException e) {
        }
    }

    /**
     * 弹窗顺序事件上报
     */
    public static void trackPopupEcpmOrder(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String popupName, String ecpm) {
        try {
            // Event type 50, the same number as trackPopupName, plus an ecpm string.
            JSONObject json = buildModuleJson(50,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem
            );
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupName);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            sendEvent(json);
        } catch (JSONException e) {
        }
    }

    /**
     * 根据追踪数据对象上报事件
     */
    public static void sendTrack50Data(Track50Data data) {
        // Reads every field of data up front. A null data throws NullPointerException, which the
        // JSONException handler does not catch.
        try {
            String moduleName = data.moduleName;
            int moduleOrder = data.moduleOrder;
            String searchKeywords = data.searchKeywords;
            DramaItem dramaItem = data.dramaItem;
            String popName = data.popName;
            String popButton = data.popButton;
            boolean clicked = data.clicked;
            int ecpmValue = data.ecpmValue;
            // Event type 50, the same number used by trackPopupName and trackPopupEcpmOrder.
            JSONObject json = buildModuleJson(50,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem
            );
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            // The button key is added only for a non-empty button. The popup name above is put
            // without a check, and a null name is simply absent.
            if (!TextUtils.isEmpty(popButton)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            }
            // clicked and ecpmValue are primitives, so both keys are always present. An unset
            // ecpmValue is sent as 0.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clicked);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpmValue);
            sendEvent(json);
        } catch (JSONException e) {
        }
    }

    /**
     * 根据带额外名称的追踪数据对象上报事件
     */
    public static void sendTrack51Data(Track51Data data) {
        // Mirrors sendTrack50Data, with type 51 and one more field, extraName.
        try {
            String moduleName = data.moduleName;
            int moduleOrder = data.moduleOrder;
            String searchKeywords = data.searchKeywords;
            DramaItem dramaItem = data.dramaItem;
            String popName = data.popName;
            String popButton = data.popButton;
            boolean clicked = data.clicked;
            int ecpmValue = data.ecpmValue;
            String extraName = data.extraName;
            JSONObject json = buildModuleJson(51,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem
            );
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            // extraName is not filled by the Track51Data constructor. If the caller never sets it,
            // the value is null and the key is left out.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraName);
            // As in sendTrack50Data, an empty or null button omits its key.
            if (!TextUtils.isEmpty(popButton)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clicked);
            // The int ecpm is stored as a JSON number, unlike the string ecpm in the popup methods
            // above.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpmValue);
            sendEvent(json);
        } catch (JSONException e) {
        }
    }

}
