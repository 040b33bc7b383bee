package unnamed;

import com.kwad.sdk.api.KsContentPage;

/** A Kuaishou drama (tube) episode as the drama pages keep it: the content item and its tube's details. */
public class EpisodeItem {
    public String id;
    public int position;
    public long videoDuration;
    public EpisodeAuthorInfo authorInfo;
    public KsContentPage.ContentItem contentItem;

    public static class EpisodeAuthorInfo {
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
        public long dramaId;
        public String coverImage;
        public String title;
        public String description;
    }
}
