// Stand-in for DSBridge-Android OnReturnValue (JitPack only): the page's answer to a DWebView.callHandler call.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
