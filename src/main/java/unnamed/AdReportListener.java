package unnamed;

/**
 * 广告上报监听器
 * <p>用于向外部上报广告事件</p>
 */
public interface AdReportListener {
    /**
     * 接口常量
     */
    String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 解析错误码
     *
     * @param event      事件名称
     * @param positionId 广告位置ID
     * @param platform   广告平台
     * @param bidding    竞价标志
     * @param last       结束标志
     * @return 解析后的错误码
     */
    int resolveCode(String event, String positionId, String platform, boolean bidding, boolean last);

    /**
     * 上报事件
     *
     * @param event      事件名称
     * @param positionId 广告位置ID
     * @param platform   广告平台
     * @param code       错误码
     * @param message    错误信息
     */
    void reportEvent(String event, String positionId, String platform, int code, String message);

    /**
     * 上报失败事件
     *
     * @param event      事件名称
     * @param positionId 广告位置ID
     * @param platform   广告平台
     */
    void reportFailure(String event, String positionId, String platform);
}
