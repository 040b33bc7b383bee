// Stand-in for the drama/episode data of a Kuaishou content page item (tubeData of KsContentPage.ContentItem).
package com.kwad.sdk.api.tube;

public class KSTubeData {
    public String authorId;
    public String authorName;
    public long tubeId;
    public String tubeName;
    public int episodeNumber;
    public int totalEpisodeCount;
    public long playCount;
    public String coverUrl;
    public boolean isFinished;
    public boolean isLocked;
    public int freeEpisodeCount;
    public int unlockEpisodeCount;
}
