/*
 * Receives a WeChat login's outcome: the resulting session, the user's info and WeChat's raw
 * response.
 */
package unnamed;

import com.talratra.guang.base.beans.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信登录回调：登录结果、用户信息、微信原始响应
 */
public interface ApiCallback {

    void onResult(ClientSession clientSession);

    void onUserInfo(UserInfo userInfo);

    void onResp(BaseResp baseResp);
}
