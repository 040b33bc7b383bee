/*
 * A bean for one drama entry that fastjson maps to and from JSON through the @JSONField names,
 * several of which differ from the Java field names, such as "total" for totalEpisodes and "desc"
 * for description. copy builds a fresh instance field by field but restarts the episode counter at
 * 1, and toString joins decoded labels with every field except csjDpDrama.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class DramaScript {

    @JSONField(name = "id")
    public long dramaId;//剧Id

    @JSONField(name = "title")
    public String title;//标题

    @JSONField(name = "coverImage")
    public String coverImage;//封面

    /**
     * Defaults to STATE_INACTIVE, so JSON without a status key leaves the entry inactive; the
     * constant is declared further down, but static fields are set before any instance exists.
     */
    @JSONField(name = "status")
    public int playStatus = STATE_INACTIVE; //状态

    @JSONField(name = "total")
    public int totalEpisodes; //总集数

    @JSONField(name = "current")
    public int currentEpisode = 1; //当前集数，初始为1

    @JSONField(name = "type")
    public String type; //剧类型

    @JSONField(name = "desc")
    public String description; //剧描述

    @JSONField(name = "scriptName")
    public String scriptName; //剧本名称

    @JSONField(name = "scriptAuthor")
    public String scriptAuthor; //剧本作者

    @JSONField(name = "csjDPDrama")
    public Object csjDpDrama; //穿山甲短剧对象

    public static final int STATE_INACTIVE = 0;
    public static final int STATE_ACTIVE = 1;

    /**
     * Shallow copy: the strings and csjDpDrama are shared references with the source, and a null
     * other throws NullPointerException on the first read.
     */
    public static DramaScript copy(DramaScript other){
        DramaScript script = new DramaScript();
        script.dramaId = other.dramaId;
        script.title = other.title;
        script.coverImage = other.coverImage;
        script.playStatus = other.playStatus;
        script.totalEpisodes = other.totalEpisodes;
        //当前集数重置为1
        script.currentEpisode = 1;
        //复制扩展信息
        script.type = other.type;
        script.description = other.description;
        script.scriptName = other.scriptName;
        script.scriptAuthor = other.scriptAuthor;
        script.csjDpDrama = other.csjDpDrama;
        return script;
    }
    @Override
    public String toString() {
        // Only the quote characters and the closing brace are literal text; csjDpDrama is left out
        // of the output.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + dramaId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + title + "'" +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + coverImage + "'" +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + playStatus +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEpisodes +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + currentEpisode +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + type + "'" +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + description + "'" +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptName + "'" +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptAuthor + "'}";
    }
}
