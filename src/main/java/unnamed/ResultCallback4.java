/*
 * Generic async result: a value on success, an error message on failure.
 */
package unnamed;

/**
 * 异步请求结果回调：成功带结果，失败带错误信息
 */
public interface ResultCallback4<T> {

    void onSuccess(T result);

    void onFailure(String errorMessage);
}
