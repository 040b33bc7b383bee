/*
 * Builds one fixed chain of checkers when the class loads and hands each query to its head:
 * JsonFieldValidator, then DisabledChecker, WebActivityOpener, DeepLinkRouter and
 * JsonActivityLauncher, in that order. The head's answer is returned unchanged, and the call is
 * timed.
 */
package unnamed;

import android.content.Context;

/**
 * 类描述：校验规则的责任链实现
 */

public class AdCheckChain {

    /**
     * 校验规则的起始节点
     */
    private static AbstractChainHandler chain = new JsonFieldValidator();

    static {
        AbstractChainHandler checker = new DisabledChecker();
        chain.setNext(checker);
        AbstractChainHandler nextChecker = new WebActivityOpener();
        checker.setNext(nextChecker);
        nextChecker.setNext(new DeepLinkRouter());
        // getNext() here returns the DeepLinkRouter attached on the line above, so these two calls
        // must keep this order.
        nextChecker.getNext().setNext(new JsonActivityLauncher());
    }

    /**
     * 判断给定数据是否通过校验链
     *
     * @param context 上下文
     * @param data    待校验数据
     * @return 校验链的判断结果
     */
    public static boolean isAllowed(Context context, String data) {
        long startTime = System.currentTimeMillis();
        boolean allowed = chain.isAllowed(context, data);
        // 耗时超过阈值时输出
        long elapsed = System.currentTimeMillis() - startTime;
        // The elapsed milliseconds are printed only past this fixed threshold; the result is
        // returned either way.
        if (elapsed > 1708589847451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allowed;
    }

}
