/*
 * Plain mutable holder; callers set its three public string fields directly.
 */
package unnamed;

/**
 * 本地缓存读取失败的上报内容：出错的键、读到的原文、出错位置的标记
 */
public class ErrorReport {

    public String key;
    public String detail;
    public String tag;
}
