/*
 * Plain data holder for a radar red packet, with its award's progress counts nested in Award.
 */
package unnamed;

/** 雷达红包：状态（0 时展示）、模式和奖励的进度。 */
public class RadarRedpackBean {
    public int id;
    public int status;
    public int mode;
    public Award award;

    public static class Award {
        public int total;
        public int current;
        public int cirqueItems;
    }
}
