/*
 * Holds one drama as exchanged in JSON, with its episode list and watch progress, and reads its
 * id, title, cover and counts from whichever of two source objects, gzdpDrama or gzKsDrama, is
 * set, checking gzdpDrama first. The episode helpers scan the episodes list for locked and
 * finished flags and treat a null list as empty. copyOf builds a new item with freshly copied
 * episodes and recomputes the finished count and highest finished index from them, so those two
 * fields follow the copied list rather than the source's values.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * @function description: 剧的Model类，用于接口返回数据
 */
public class DramaItem {
    /**
     * Folds a hash into 0..9999 by absolute value and remainder, e.g. -12345 gives 2345;
     * Integer.MIN_VALUE stays negative under Math.abs and yields -3648.
     */
    public static long hashToId(int hashCode) {
        return (long) Math.abs(hashCode) % 10_000;
    }

    public static DramaItem copyOf(DramaItem copyFrom) {
        DramaItem ret = new DramaItem();
        ret.gzdpDrama = copyFrom.gzdpDrama == null ? null : DramaScript.copy(copyFrom.gzdpDrama);
        // A zero heatNum is replaced by a number derived from the source's getDramaId() string,
        // which is its title, so the same title always gives the same heat.
        if (copyFrom.heatNum == 0) {
            ret.heatNum = DramaItem.hashToId(copyFrom.getDramaId().hashCode());
        } else {
            ret.heatNum = copyFrom.heatNum;
        }

        ret.heatType = copyFrom.heatType;
        ret.lastViewNo = copyFrom.lastViewNo;
        ret.lastViewTime = copyFrom.lastViewTime;
        // These two lists are shared with the source by reference, not copied, unlike episodes
        // below.
        ret.unlockEpisodes = copyFrom.unlockEpisodes;
        ret.finishedEpisodes = copyFrom.finishedEpisodes;
        ret.indexUnlock = copyFrom.indexUnlock;
        ret.gzType = copyFrom.gzType;
        ret.receiveFinishAwardNo = copyFrom.receiveFinishAwardNo;
        // Each Episode is copied so flag changes on the copy do not touch the source; a null list
        // stays null in the copy.
        if (copyFrom.episodes != null) {
            List<Episode> list = new ArrayList<>();
            for (DramaItem.Episode e : copyFrom.episodes) {
                list.add(DramaItem.Episode.copyOf(e));
            }
            ret.episodes = list;
        }

        // Recounted from the copied episodes instead of copied, e.g. finished episodes at indices
        // 1, 2 and 5 give finishedNum 3 and finishedMaxNum 5.
        ret.finishedNum = ret.countFinishedEpisodes();
        ret.finishedMaxNum = ret.getMaxFinishedIndex();
        ret.viewOrder = copyFrom.viewOrder;

        // gzKsDrama is shared by reference; lastViewTitle and the non-serialized local fields are
        // not carried over and keep their defaults.
        ret.gzKsDrama = copyFrom.gzKsDrama;
        ret.dramaSourceType = copyFrom.dramaSourceType;
        return ret;
    }

    public int countUnlockedEpisodes() {
        int count = 0;
        if (episodes != null) {
            for (Episode e : episodes) {
                if (!e.locked) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Ignores the receiveFinishAwardNo field and reads the current episode from the source object,
     * falling back to 0 rather than the field's -1 default.
     */
    public int getReceiveFinishAwardNo() {
        if (gzdpDrama != null) {
            return gzdpDrama.currentEpisode;
        }
        if (gzKsDrama != null) {
            return gzKsDrama.authorInfo.episodeNumber;
        }
        return 0;
    }

    /**
     * Returns the source drama id rather than the heatNum field, with -1 when neither source is
     * set, where getBindDramaId gives 0.
     */
    public long getHeatNum() {
        if (gzdpDrama != null) {
            return gzdpDrama.dramaId;
        }
        if (gzKsDrama != null) {
            return gzKsDrama.authorInfo.dramaId;
        }
        return -1;
    }

    /**
     * The title comes from the source's description, with an empty string when neither source has
     * one.
     */
    public String getDramaTitle() {
        if (gzdpDrama != null && gzdpDrama.description != null) {
            return gzdpDrama.description;
        }
        if (gzKsDrama != null && gzKsDrama.authorInfo != null && gzKsDrama.authorInfo.description != null) {
            return gzKsDrama.authorInfo.description;
        }
        return "";
    }

    // 已看完剧集中最大的集数index（而不是title）
    public int getMaxFinishedIndex() {
        // Stays 0 when nothing is finished or the list is null.
        int count = 0;
        if (episodes != null) {
            for (Episode e : episodes) {
                if (e.finished && e.episodeIndex > count) {
                    count = e.episodeIndex;
                }
            }
        }
        return count;
    }

    /**
     * Same scan as getMaxFinishedIndex but over locked episodes, e.g. locked indices 3 and 4 give
     * 4.
     */
    public int getMaxLockedIndex() {
        int count = 0;
        if (episodes != null) {
            for (Episode e : episodes) {
                if (e.locked && e.episodeIndex > count) {
                    count = e.episodeIndex;
                }
            }
        }
        return count;
    }

    /**
     * pos is 1-based and counts list positions, not episodeIndex values: pos 1 is the first
     * element, and pos 0 or past the end gives null.
     */
    public Episode getEpisode(int pos) {
        if (episodes != null
                && (pos - 1) >= 0 && episodes.size() > (pos - 1)) {
            return episodes.get(pos - 1);
        }
        return null;
    }

    /**
     * For the gzdpDrama source the count is the size of the loaded episodes list; for the other
     * source it is authorInfo's total, whatever episodes holds.
     */
    public int getEpisodeCount() {
        if (gzdpDrama != null) {
            if (episodes == null) {
                return 0;
            }
            return episodes.size();
        } else if (gzKsDrama != null) {
            return gzKsDrama.authorInfo.totalEpisodeCount;
        }
        return 0;
    }

    /**
     * The id returned here is the source's title string, which copyOf also hashes into heatNum.
     */
    public String getDramaId() {
        if (gzdpDrama != null) {
            return gzdpDrama.title;
        } else if (gzKsDrama != null) {
            return gzKsDrama.authorInfo.title;
        }
        return "";
    }

    /** The drama's id in its source (the drama SDK's, or the Kuaishou tube's). */
    public long getBindDramaId() {
        if (gzdpDrama != null) {
            return gzdpDrama.dramaId;
        } else if (gzKsDrama != null && gzKsDrama.authorInfo != null) {
            return gzKsDrama.authorInfo.dramaId;
        }
        return 0L;
    }

    /**
     * position is 1-based like getEpisode but unchecked, so a value outside 1..size throws
     * IndexOutOfBoundsException; a null list reports unlocked.
     */
    public boolean isEpisodeLocked(int position) {
        if (episodes != null) {
            return episodes.get(position - 1).locked;
        } else {
            return false;
        }
    }

    /**
     * Falls back to an empty string when neither source has a cover.
     */
    public String getCoverUrl() {
        if (gzdpDrama != null && gzdpDrama.coverImage != null) {
            return gzdpDrama.coverImage;
        } else if (gzKsDrama != null && gzKsDrama.authorInfo != null
                && gzKsDrama.authorInfo.coverImage != null) {
            return gzKsDrama.authorInfo.coverImage;
        } else {
            return "";
        }
    }

    /**
     * Equals finishedNum right after copyOf, which stores this result.
     */
    public int countFinishedEpisodes() {
        int count = 0;
        if (episodes != null) {
            for (Episode e : episodes) {
                if (e.finished) {
                    count++;
                }
            }
        }
        return count;
    }

    @JSONField(name = "gzdpDrama")
    public DramaScript gzdpDrama;
    @JSONField(name = "heatNum")
    public long heatNum;
    @JSONField(name = "heatType")
    public int heatType;
    @JSONField(name = "lastViewNo")
    public int lastViewNo;
    @JSONField(name = "lastViewTime")
    public String lastViewTime;
    /** The title of the episode last watched, as the watch history keeps it. */
    public String lastViewTitle;
    /**
     * JSON names differ from field names here and below (unLockEpisodes, finishEpisodes,
     * isFinishedNum, isFinishedMaxNum, gzKSDrama, episode), so renaming the Java field does not
     * change the JSON keys.
     */
    @JSONField(name = "unLockEpisodes")
    public List<String> unlockEpisodes;

    @JSONField(name = "finishEpisodes")
    public List<String> finishedEpisodes;

    @JSONField(name = "indexUnlock")
    public int indexUnlock;

    /**
     * serialize = false keeps this and the next two fields out of JSON output.
     */
    @JSONField(serialize = false)
    public String localNote;

    @JSONField(serialize = false)
    public String localTag;

    @JSONField(serialize = false)
    public Integer tempCount;
    @JSONField(name = "viewOrder")
    public int viewOrder;
    @JSONField(name = "gzType")
    public int gzType;

    @JSONField(name = "isFinishedNum")
    public int finishedNum;

    @JSONField(name = "isFinishedMaxNum")
    public int finishedMaxNum;

    /**
     * Starts at -1 until JSON or copyOf assigns it.
     */
    @JSONField(name = "receiveFinishAwardNo")
    public int receiveFinishAwardNo = -1;

    @JSONField(name = "gzKSDrama")
    public EpisodeItem gzKsDrama;
    /**
     * Stays 1 when the JSON omits it.
     */
    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;
    @JSONField(name = "episode")
    public List<DramaItem.Episode> episodes;

    /**
     * Ordered by episodeIndex, so sorting a list puts episodes in index order; a null episodeIndex
     * makes compareTo throw on unboxing.
     */
    public static class Episode implements Comparable<Episode> {
        @JSONField(name = "episodeIndex")
        public Integer episodeIndex;

        @JSONField(name = "episode")
        public String episodeTitle;

        @JSONField(name = "isLock")
        public boolean locked;

        @JSONField(name = "isFinished")
        public boolean finished;

        /**
         * Builds an unfinished episode whose title wraps the index in fixed text.
         */
        public static Episode create(int index, boolean locked) {
            Episode e = new Episode();
            e.episodeIndex = index;
            e.episodeTitle = StringDecoder.decode(new byte[]{}, new byte[]{}) + e.episodeIndex + StringDecoder.decode(new byte[]{}, new byte[]{});
            e.locked = locked;
            return e;
        }

        /**
         * Copies all four fields, giving copyOf in DramaItem an independent episode.
         */
        public static Episode copyOf(Episode copyFrom) {
            Episode ret = new Episode();
            ret.episodeIndex = copyFrom.episodeIndex;
            ret.episodeTitle = copyFrom.episodeTitle;
            ret.locked = copyFrom.locked;
            ret.finished = copyFrom.finished;
            return ret;
        }

        @Override
        public int compareTo(Episode o) {
            return episodeIndex.compareTo(o.episodeIndex);
        }

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{},
                            new byte[]{}) + episodeIndex +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + locked +
                    '}';
        }
    }

    /**
     * Concatenates fixed labels with the main fields; the episodes list prints through
     * Episode.toString.
     */
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{},
                        new byte[]{}) + gzdpDrama +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + heatNum +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewNo +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewTime + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + unlockEpisodes +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + indexUnlock +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + episodes +
                '}';
    }
}
