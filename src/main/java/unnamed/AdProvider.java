package unnamed;

/**
 * 按广告位给出加载器的来源（加载器缓存、注册表）的共同类型。
 */
public interface AdProvider {
}
