// Stand-in for a Kuaishou native ad image (com.kwad.sdk.api.KsImage).
package com.kwad.sdk.api;

public class KsImage {
    private final String url;

    KsImage(String url) { this.url = url; }

    public String getImageUrl() { return url; }
}
