// Stand-in for a Kuaishou ad/content request scene (com.kwad.sdk.api.KsScene) built from a position id.
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    public final long posId;
    public String bidResponse;
    public Map<String, String> rewardCallbackExtraData;

    KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final KsScene scene;

        public Builder(long posId) { scene = new KsScene(posId); }
        public Builder setBidResponse(String v) { scene.bidResponse = v; return this; }
        public Builder rewardCallbackExtraData(Map<String, String> v) { scene.rewardCallbackExtraData = v; return this; }
        public KsScene build() { return scene; }
    }
}
