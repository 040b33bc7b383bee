/*
 * Gives default bodies to five callbacks of the SDK's NativeCPUManager.CPUAdListener, so concrete
 * subclasses of this abstract class override only what they need. The error and load callbacks
 * ignore their arguments entirely. The dislike and both video download callbacks write one verbose
 * tagged log line each, and the dislike line carries the reason text. Each method records a start
 * time and prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.List;

public abstract class CpuAdListenerAdapter implements NativeCPUManager.CPUAdListener {

    @Override // com.baidu.mobads.sdk.api.NativeCPUManager.CPUAdListener
    public void onAdError(String message, int code) {
        long value = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - value;
        if (elapsed > 1708589852791L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.baidu.mobads.sdk.api.NativeCPUManager.CPUAdListener
    public void onAdLoaded(List<IBasicCPUData> list) {
        long value = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - value;
        if (elapsed > 1708589852791L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.baidu.mobads.sdk.api.NativeCPUManager.CPUAdListener
    public void onDisLikeAdClick(int i, String reason) {
        long value = System.currentTimeMillis();
        AppLog2.logVerboseTagged(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                reason);
        long elapsed = System.currentTimeMillis() - value;
        if (elapsed > 1708589852791L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.baidu.mobads.sdk.api.NativeCPUManager.CPUAdListener
    public void onVideoDownloadFailed() {
        long value = System.currentTimeMillis();
        AppLog2.logVerboseTagged(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - value;
        if (elapsed > 1708589852791L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.baidu.mobads.sdk.api.NativeCPUManager.CPUAdListener
    public void onVideoDownloadSuccess() {
        long value = System.currentTimeMillis();
        AppLog2.logVerboseTagged(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - value;
        if (elapsed > 1708589852791L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
