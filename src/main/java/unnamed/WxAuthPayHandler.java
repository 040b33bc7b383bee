/*
 * Handles WeChat login and WeChat payment and routes their outcomes to callbacks. requestLogin
 * stores the caller's callback, then takes one of three paths: it reports a known user from
 * AccountService, it reports failure when the WeChat package is absent, or it sends a SendAuth
 * request. Login results go out through dispatcher.getCallback(tempFrom). startWxPay keeps one
 * PayCallback2 in pendingCallback until onWxResponse sees the pay response, maps its error code
 * and clears it.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.pack.activity.WXEntryActivity;
import com.talratra.guang.pack.bean.AppWXPayBean;

import java.util.ArrayList;
import java.util.List;

public class WxAuthPayHandler extends BaseApplicationHolder implements WxApiCallback {

    /**
     * Holds callbacks for logins whose tempFrom is not 1; requestLogin appends one per call, and
     * this class never removes them.
     */
    private final List<ApiCallback> defaultListeners = new ArrayList<>();
    private final List<ApiCallback> priorityListeners = new ArrayList<>();
    /**
     * This same instance is passed to the dispatcher below, so registerDelegate reaches it through
     * setDelegate rather than by replacing the field.
     */
    private DelegatingResponseListener registry = new DelegatingResponseListener();
    /**
     * Field initializers run in declaration order, so the two lists and registry must stay
     * declared above this line; moved below it, they would still be null when the dispatcher is
     * built.
     */
    private final ApiCallbacks2 dispatcher = new ApiCallbacks2(defaultListeners, priorityListeners, registry);
    /**
     * Holds a single in-flight payment; a second startWxPay before the response overwrites it, and
     * the earlier callback is then never called.
     */
    private PayCallback2 pendingCallback;

    /**
     * Maps tempFrom to a scene code: 1 gives 1, and any other value gives 2, so 0 and 3 both give
     * 2.
     */
    public static int resolveSceneCode(int tempFrom) {
        long startTime = System.currentTimeMillis();
        int sceneCode = 1;
        if (tempFrom != 1) {
            sceneCode = 2;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847800L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneCode;
    }

    /**
     * Builds a level 0 session from cached user info with repurposed fields. Version gets sex,
     * vendor the head image URL, label the WeChat name, path the access token, email the union id
     * and userName the open id; readers of ClientSession must use this mapping.
     */
    private void sendLoginInfo(int tempFrom, UserInfo userInfo) {
        long startTime = System.currentTimeMillis();
        ClientSession session = new ClientSession();
        session.setLevel(0);
        ClientSession.SessionInfo sessionInfo = new ClientSession.SessionInfo();
        sessionInfo.setVersion(userInfo.getSex());
        sessionInfo.setVendor(userInfo.getHeadImgUrl());
        sessionInfo.setLabel(userInfo.getWeixinName());
        session.setInfo(sessionInfo);
        session.setPath(userInfo.getAccessToken());
        session.setEmail(userInfo.getWeixinUnionId());
        session.setUserName(userInfo.getWeixinOpenId());
        session.setActive(true);
        Logger2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        notifySession(tempFrom, session);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847800L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onWxResponse(int tempFrom, BaseResp baseResp) {
        long startTime = System.currentTimeMillis();
        // Only pay responses with a waiting callback are handled here; other responses, and pay
        // responses that arrive after the slot was cleared, go to the dispatcher.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && pendingCallback != null) {
            int errCode;
            String errStr = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Maps ERR_OK to 0, ERR_USER_CANCEL to 1, ERR_COMM to 2 and anything else to 3, so
            // ERR_USER_CANCEL ends in onError(1, ...); codes 2 and 3 match what startWxPay reports
            // itself.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    errCode = 1;
                    errStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    errCode = 2;
                    errStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    errCode = 0;
                    break;
                default:
                    errCode = 3;
                    // The response's own errStr is kept only when it is non-null and non-empty;
                    // otherwise a fixed message replaces it.
                    if (baseResp.errStr != null && !"".equals(baseResp.errStr)) {
                        errStr = baseResp.errStr;
                        break;
                    } else {
                        errStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    }
            }
            if (errCode == 0) {
                pendingCallback.onSuccess();
            } else {
                pendingCallback.onError(errCode, errStr);
            }
            // Clearing the slot makes each payment report once; a repeated pay response goes to
            // the dispatcher instead.
            pendingCallback = null;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847800L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        dispatcher.getCallback(tempFrom).onResp(baseResp);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847800L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void registerDelegate(ApiCallback callback) {
        long startTime = System.currentTimeMillis();
        registry.setDelegate(callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847800L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestLogin(Context context, int tempFrom, ApiCallback callback2) {
        long startTime = System.currentTimeMillis();
        // The callback is stored before any branch, so it is registered whichever path below
        // reports the result.
        if (tempFrom == 1) {
            priorityListeners.add(callback2);
        } else {
            defaultListeners.add(callback2);
        }
        AccountService accountService = ModuleRegistry.getInstance(AccountService.class);
        // A ready AccountService with non-null user info skips the WeChat round trip and reports
        // the cached user at once.
        if (accountService.isReady()) {
            UserInfo userInfo = accountService.getUserInfo();
            if (userInfo != null) {
                sendLoginInfo(tempFrom, userInfo);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847800L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        boolean isInstalled = AppUtils3.isPackageInstalled(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without the WeChat package, the caller gets a level -1 session immediately, and nothing
        // is sent to WeChat.
        if (!isInstalled) {
            ClientSession clientSession = new ClientSession();
            clientSession.setLevel(-1);
            clientSession.setHost(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.logWarn(null, clientSession.getHost());
            notifySession(tempFrom, clientSession);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847800L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The third argument, true, turns on the WeChat SDK signature check; startWxPay passes
        // false and takes its app id from the payment payload.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppContext2.get().getWxAppId(), true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode(new byte[]{}, new byte[]{});
        req.state = StringDecoder.decode(new byte[]{}, new byte[]{});
        api.sendReq(req);
        // tempFrom is kept in a single static field of WXEntryActivity, written after sendReq, so
        // overlapping logins share one value.
        WXEntryActivity.tempFrom = tempFrom;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847800L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifySession(int tempFrom, ClientSession session) {
        long startTime = System.currentTimeMillis();
        // A null session is replaced by a level -1 session with a fixed host, so callbacks never
        // receive null from this method.
        if (session == null) {
            session = new ClientSession();
            session.setLevel(-1);
            session.setHost(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        dispatcher.getCallback(tempFrom).onResult(session);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847800L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startWxPay(Context context, String pay, PayCallback2 payCallback) {
        long startTime = System.currentTimeMillis();
        AppWXPayBean bean = JSON.parseObject(pay, AppWXPayBean.class);
        boolean isInstalled = AppUtils3.isPackageInstalled(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!isInstalled) {
            payCallback.onError(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847800L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, bean.appid, false);
        // lowest WeChat SDK level that supports payment
        if (api.getWXAppSupportAPI() >= 570425345) {
            // The callback is stored before sendReq, so it is already in place when onWxResponse
            // runs.
            pendingCallback = payCallback;
            PayReq req = new PayReq();
            req.appId = bean.appid;
            req.partnerId = bean.partnerId;
            req.prepayId = bean.prepayId;
            req.packageValue = bean.replacePackage;
            req.nonceStr = bean.nonceStr;
            req.timeStamp = bean.timestamp;
            req.sign = bean.sign;
            // When sendReq returns false, the caller gets error 3 and the slot is cleared, so no
            // later response reuses it.
            if (!api.sendReq(req)) {
                pendingCallback.onError(3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                pendingCallback = null;
            }
        } else {
            // A WeChat version below the required level gets error 2, the same code as a missing
            // app.
            payCallback.onError(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847800L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
