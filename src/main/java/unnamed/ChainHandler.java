/*
 * A chain node: isAllowed checks a context and data, and setNext links the following node.
 */
package unnamed;

import android.content.Context;

/**
 * 校验责任链的节点
 */
public interface ChainHandler {

    void setNext(ChainHandler next);

    ChainHandler getNext();

    boolean isAllowed(Context context, String data);
}
