/*
 * Plain holder: public mutable fields, unset ones stay null, or zero for targetCode.
 */
package unnamed;

/**
 * 一个广告平台的配置：平台名、SDK 适配器类、加载器工厂类与目标版本
 */
public class SourceConfig {
    public String sourceName;
    public Class<? extends BaseAdListener> adapterClass;
    public Class<?> loaderClass;
    public int targetCode;
    public String targetName;
}
