// Stand-in for the Kuaishou ad response template (com.kwad.sdk.core.response.model.AdTemplate), read by reflection.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
