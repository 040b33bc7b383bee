// Stand-in for the Shuzilm DU SDK Listener (not served).
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
