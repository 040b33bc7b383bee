/*
 * Holds two bean references, each of which stays null until it is set and is read on its own.
 */
package unnamed;

/** 首页详情里的播放页红包：进度红包和雷达红包。 */
public class DetailResponse {
    public ProgressRedpackBean progressRedpack;
    public RadarRedpackBean radarRedpack;
}
