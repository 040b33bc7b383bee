/*
 * Progress red-packet state for the play page, adding a status, page id and progress info to the
 * base packet fields.
 */
package unnamed;

import java.util.List;

/** 播放页进度红包的状态（0 时展示）、所在页和进度信息。 */
public class ProgressBean extends ProgressRedpackBean {
    public int status;
    public int pageId;
    public Info info;

    public static class Info {
        public int id;
        public int total;
        public int current;
        public List<Double> amounts;
    }
}
