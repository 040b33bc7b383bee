// Stand-in for a Kuaishou drama list answer (com.kwad.sdk.api.tube.request.KSTubeResult).
package com.kwad.sdk.api.tube.request;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import java.util.List;

public class KSTubeResult {
    public List<KSTubeChannelData> tubeList;

    public KSTubeResult(List<KSTubeChannelData> tubeList) { this.tubeList = tubeList; }

    @Override public String toString() { return "KSTubeResult" + tubeList.size(); }
}
