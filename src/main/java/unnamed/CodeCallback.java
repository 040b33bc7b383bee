/*
 * Receives the outcome of one submitted code as a success flag and a message string.
 */
package unnamed;

/**
 * 兑换码提交结果
 */
public interface CodeCallback {

    void onResult(boolean success, String message);
}
