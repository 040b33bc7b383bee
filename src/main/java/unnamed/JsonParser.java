package unnamed;

/**
 * 把服务端的 JSON 解析成结果对象
 */
public interface JsonParser<T, J> {
    T parse(J json);
}
