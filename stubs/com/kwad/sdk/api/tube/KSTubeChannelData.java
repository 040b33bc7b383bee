// Stand-in for one Kuaishou drama (tube) of the catalog (com.kwad.sdk.api.tube.KSTubeChannelData).
package com.kwad.sdk.api.tube;

public class KSTubeChannelData {
    public String authorId;
    public String authorName;
    public long tubeId;
    public String tubeName;
    public int totalEpisodeCount;
    public long playCount;
    public String coverUrl;
    public boolean isFinished;
    public int freeEpisodeCount;
    public int unlockEpisodeCount;
}
