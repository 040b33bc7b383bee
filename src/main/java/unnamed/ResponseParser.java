package unnamed;

/**
 * 响应解析器：由 J 类型的响应得到 T
 */
public interface ResponseParser<J, T> extends JsonParser<T, J> {
}
