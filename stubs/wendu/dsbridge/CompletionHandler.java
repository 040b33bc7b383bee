// Stand-in for DSBridge-Android CompletionHandler (JitPack only): how an asynchronous Java method answers the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
