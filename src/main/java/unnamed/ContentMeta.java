package unnamed;

/**
 * 信息流列表中的一项（内容或广告位）
 */
public interface ContentMeta {
}
