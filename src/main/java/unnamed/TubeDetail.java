/*
 * Holds one tube's details as mapped by fastjson, with each public field bound to the JSON key
 * named in its annotation; copyOf builds a detached copy without the free-form parameter object,
 * and toString renders every field as text.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class TubeDetail {

    @JSONField(name = "authorId")
    public String authorId;

    @JSONField(name = "authorName")
    public String authorName;

    @JSONField(name = "tubeId")
    public long tubeId;

    @JSONField(name = "tubeName")
    public String tubeName;

    @JSONField(name = "totalEpisodeCount")
    public int totalEpisodeCount;

    @JSONField(name = "playCount")
    public long playCount;

    @JSONField(name = "coverUrl")
    public String coverUrl;

    /**
     * The JSON key isFinished maps onto the field finished, so serialized output uses isFinished
     * as well.
     */
    @JSONField(name = "isFinished")
    public boolean finished;

    @JSONField(name = "freeEpisodeCount")
    public int freeEpisodeCount;

    @JSONField(name = "unlockEpisodeCount")
    public int unlockEpisodeCount;

    /**
     * Typed as Object, so it holds whatever structure the JSON supplies under this key; copyOf
     * leaves it null in the copy.
     */
    @JSONField(name = "kSTubeDetailParam")
    public Object tubeDetailParam;

    /**
     * A public no-argument constructor lets fastjson create an instance before filling its fields.
     */
    public TubeDetail() {
        // Default constructor
    }

    // copy all fields except tubeDetailParam
    public static TubeDetail copyOf(TubeDetail source) {
        // Field-by-field copy in which strings are shared references; a null source throws
        // NullPointerException at the first field read.
        TubeDetail copy = new TubeDetail();
        copy.authorId = source.authorId;
        copy.authorName = source.authorName;
        copy.tubeId = source.tubeId;
        copy.tubeName = source.tubeName;
        copy.totalEpisodeCount = source.totalEpisodeCount;
        copy.playCount = source.playCount;
        copy.coverUrl = source.coverUrl;
        copy.finished = source.finished;
        copy.freeEpisodeCount = source.freeEpisodeCount;
        copy.unlockEpisodeCount = source.unlockEpisodeCount;
        return copy;
    }

    @Override
    public String toString() {
        // Puts a label before each field, follows each string field with a single quote and ends
        // the text with a brace; null fields print as null.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + authorId + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + authorName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + tubeId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + tubeName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEpisodeCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + playCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + coverUrl + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + finished +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + freeEpisodeCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + unlockEpisodeCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + tubeDetailParam +
                '}';
    }
}
