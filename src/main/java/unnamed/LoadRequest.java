/*
 * A waiting request completes with a UserInfo or a failure message.
 */
package unnamed;

import com.talratra.guang.base.beans.UserInfo;

/**
 * 等待用户信息的请求
 */
public interface LoadRequest {

    void deliver(UserInfo userInfo);

    void fail(String message);
}
