package unnamed;

/**
 * 小满入口的素材
 */
public class Material {
}
