// Stand-in for the TongDun mobrisk SDK TDRiskCallback (not served).
package cn.tongdun.mobrisk;

public interface TDRiskCallback {
    void onEvent(String blackBox);
}
