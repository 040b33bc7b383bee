package unnamed;

/** 承载快手短剧内容页的播放页。 */
public interface PlayPageHost {
}
