// Stand-in for the Kuaishou drama list callback (com.kwad.sdk.api.tube.request.KSTubeLoadListener).
package com.kwad.sdk.api.tube.request;

public interface KSTubeLoadListener {
    void onSuccess(KSTubeResult result);
    void onError(int code, String msg);
}
