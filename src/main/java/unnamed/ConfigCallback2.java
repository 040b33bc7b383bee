/*
 * Receives the result of a config request as one AdInfo3 object, in a single call.
 */
package unnamed;

/**
 * 用户配置请求结果
 */
public interface ConfigCallback2 {

    void onResult(AdInfo3 config);
}
