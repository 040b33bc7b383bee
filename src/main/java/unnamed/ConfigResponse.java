/*
 * Holds three string lists, each of which stays null until a parser assigns it.
 */
package unnamed;

import java.util.List;

/**
 * {@link ConfigJsonParser#parseResult} 解析出的三组字符串列表
 */
public class ConfigResponse {
    public List<String> listOne;
    public List<String> listTwo;
    public List<String> listThree;
}
