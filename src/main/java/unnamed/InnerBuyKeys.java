/*
 * Combines BaseConfigSource and FunctionInnerBuy and adds one key constant computed by
 * StringDecoder.decode.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

public interface InnerBuyKeys extends BaseConfigSource, FunctionInnerBuy {
    String innerBuyKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
