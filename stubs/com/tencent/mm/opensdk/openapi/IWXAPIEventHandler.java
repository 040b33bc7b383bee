// Stand-in for the WeChat open SDK IWXAPIEventHandler (the served AAR fails bytecode verification under this JVM):
// the receiver of WeChat's requests and answers handed to an entry activity.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
