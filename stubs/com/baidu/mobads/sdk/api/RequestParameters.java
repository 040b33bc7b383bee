// Stand-in for Baidu ad request options (com.baidu.mobads.sdk.api.RequestParameters).
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class RequestParameters {
    final Map<String, String> custExt = new HashMap<>();
    int width, height;

    public static class Builder {
        private final RequestParameters params = new RequestParameters();

        public Builder addCustExt(String key, String value) { params.custExt.put(key, value); return this; }
        public Builder setWidth(int v) { params.width = v; return this; }
        public Builder setHeight(int v) { params.height = v; return this; }
        public RequestParameters build() { return params; }
    }
}
