/*
 * Reports the stages of an OkHttp call to the static TimerManager, keyed by the request URL as a
 * string. The factory from get builds a new listener for every Call, so the callUrl field belongs
 * to one call. callStart fills that field, and most later callbacks for the DNS, connect, TLS,
 * request and response stages pass it to a TimerManager method. Each callback first invokes the
 * EventListener superclass and then makes its TimerManager call, if it has one. It then reads
 * System.currentTimeMillis again and prints only if the elapsed count exceeds a fixed constant.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The only instance state is callUrl, and get's factory makes one instance per Call, so callbacks
 * of different calls never overwrite each other's URL.
 */
public class TimingEventListener extends EventListener {
    /**
     * Null until callStart runs, and every TimerManager call in this class passes it. OkHttp
     * reports callStart first for a call, so the later callbacks see it already set.
     */
    private String callUrl;

    /**
     * Builds a new anonymous Factory each time it is invoked. The factory holds no state, and its
     * create ignores the Call argument and simply returns a new listener.
     */
    public static Factory get() {
        long __startTime = System.currentTimeMillis();
        Factory __result = new Factory() {
            @Override
            public EventListener create(Call call) {
                long __startTimeNested = System.currentTimeMillis();
                TimingEventListener __result = new TimingEventListener();
                long __duration = System.currentTimeMillis() - __startTimeNested;
                // Elapsed time is the difference of two millisecond clock reads. The print below
                // runs only when that difference exceeds the constant; otherwise create just
                // returns the listener.
                if (__duration > 1708589847958L)
                    System.out.println(__duration + StringDecoder
                            .decode(new byte[0], new byte[0]));
                return __result;
            }
        };
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1708589847959L)
            System.out.println(__duration + StringDecoder
                    .decode(new byte[0], new byte[0]));
        return __result;
    }

    @Override
    public void callEnd(Call call) {
        long __startTime = System.currentTimeMillis();
        // OkHttp reports this once the call has finished. The key passed is the one stored by
        // callStart, so the entry for this call is addressed without reading the Call again.
        super.callEnd(call);
        TimerManager.hideTimer(this.callUrl);
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1708589847959L)
            System.out.println(__duration + StringDecoder
                    .decode(new byte[0], new byte[0]));
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        long __startTime = System.currentTimeMillis();
        // For OkHttp this is the alternative ending to callEnd. A failing call therefore reaches
        // resetTimer instead of hideTimer with the same URL key.
        super.callFailed(call, ioe);
        TimerManager.resetTimer(this.callUrl);
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1708589847959L)
            System.out.println(__duration + StringDecoder
                    .decode(new byte[0], new byte[0]));
    }

    @Override
    public void callStart(Call call) {
        long __startTime = System.currentTimeMillis();
        super.callStart(call);
        // Uses the full URL string, including any query, as the key. Two concurrent calls to the
        // same URL therefore share one TimerManager key even though each has its own listener.
        this.callUrl = call.request().url().toString();
        TimerManager.stopTimer(this.callUrl);
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1708589847959L)
            System.out.println(__duration + StringDecoder
                    .decode(new byte[0], new byte[0]));
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long __startTime = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        TimerManager.finishTimer(this.callUrl);
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1708589847959L)
            System.out.println(__duration + StringDecoder
                    .decode(new byte[0], new byte[0]));
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        long __startTime = System.currentTimeMillis();
        // Only forwards to the superclass, so a failed attempt reaches no TimerManager method.
        // OkHttp may follow it with another connectStart for the next route.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1708589847959L)
            System.out.println(__duration + StringDecoder
                    .decode(new byte[0], new byte[0]));
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long __startTime = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        // Can run more than once per call when OkHttp tries several routes. cancelAll may then be
        // invoked repeatedly with the same key.
        TimerManager.cancelAll(this.callUrl);
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1708589847959L)
            System.out.println(__duration + StringDecoder
                    .decode(new byte[0], new byte[0]));
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long __startTime = System.currentTimeMillis();
        // When a pooled connection is reused, OkHttp skips the DNS and connect events and reports
        // only this one. In that case none of the dns, connect or secure TimerManager calls happen
        // for the call.
        super.connectionAcquired(call, connection);
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1708589847959L)
            System.out.println(__duration + StringDecoder
                    .decode(new byte[0], new byte[0]));
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        long __startTime = System.currentTimeMillis();
        // Only forwards to the superclass; releasing the connection after the exchange touches no
        // TimerManager state.
        super.connectionReleased(call, connection);
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1708589847959L)
            System.out.println(__duration + StringDecoder
                    .decode(new byte[0], new byte[0]));
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long __startTime = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        // Follows dnsStart for the same domain, so for one key unlockTimer runs before showTimer.
        TimerManager.showTimer(this.callUrl);
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1708589847959L)
            System.out.println(__duration + StringDecoder
                    .decode(new byte[0], new byte[0]));
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        long __startTime = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        // Fires only when a new connection needs a lookup. For a reused connection this is skipped
        // along with dnsEnd.
        TimerManager.unlockTimer(this.callUrl);
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1708589847959L)
            System.out.println(__duration + StringDecoder
                    .decode(new byte[0], new byte[0]));
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long __startTime = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        // Request body events occur only for requests that carry a body. For a bodiless request
        // such as a plain GET, neither startTimer nor resumeTimer is called.
        TimerManager.resumeTimer(this.callUrl);
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1708589847959L)
            System.out.println(__duration + StringDecoder
                    .decode(new byte[0], new byte[0]));
    }

    @Override
    public void requestBodyStart(Call call) {
        long __startTime = System.currentTimeMillis();
        super.requestBodyStart(call);
        // Precedes requestBodyEnd, so for one key startTimer runs before resumeTimer, and both run
        // after the request headers events.
        TimerManager.startTimer(this.callUrl);
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1708589847959L)
            System.out.println(__duration + StringDecoder
                    .decode(new byte[0], new byte[0]));
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long __startTime = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        // Runs after requestHeadersStart, so for one key skipTimer always comes before lockTimer.
        TimerManager.lockTimer(this.callUrl);
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1708589847959L)
            System.out.println(__duration + StringDecoder
                    .decode(new byte[0], new byte[0]));
    }

    @Override
    public void requestHeadersStart(Call call) {
        long __startTime = System.currentTimeMillis();
        super.requestHeadersStart(call);
        TimerManager.skipTimer(this.callUrl);
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1708589847959L)
            System.out.println(__duration + StringDecoder
                    .decode(new byte[0], new byte[0]));
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long __startTime = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        // Last of the response stages. For one key the order is cancelTimer, dismissTimer,
        // destroyTimer, then pauseTimer.
        TimerManager.pauseTimer(this.callUrl);
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1708589847959L)
            System.out.println(__duration + StringDecoder
                    .decode(new byte[0], new byte[0]));
    }

    @Override
    public void responseBodyStart(Call call) {
        long __startTime = System.currentTimeMillis();
        super.responseBodyStart(call);
        TimerManager.destroyTimer(this.callUrl);
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1708589847959L)
            System.out.println(__duration + StringDecoder
                    .decode(new byte[0], new byte[0]));
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long __startTime = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        // Receives the parsed Response, but only the URL key stored at callStart reaches
        // TimerManager.
        TimerManager.dismissTimer(this.callUrl);
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1708589847959L)
            System.out.println(__duration + StringDecoder
                    .decode(new byte[0], new byte[0]));
    }

    @Override
    public void responseHeadersStart(Call call) {
        long __startTime = System.currentTimeMillis();
        super.responseHeadersStart(call);
        TimerManager.cancelTimer(this.callUrl);
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1708589847959L)
            System.out.println(__duration + StringDecoder
                    .decode(new byte[0], new byte[0]));
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long __startTime = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        // Occurs only for HTTPS connections, between connectStart and connectEnd. For a plain HTTP
        // call neither closeTimer nor clearTimer is called.
        TimerManager.clearTimer(this.callUrl);
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1708589847959L)
            System.out.println(__duration + StringDecoder
                    .decode(new byte[0], new byte[0]));
    }

    @Override
    public void secureConnectStart(Call call) {
        long __startTime = System.currentTimeMillis();
        super.secureConnectStart(call);
        // Precedes secureConnectEnd, so for one key closeTimer comes before clearTimer, both after
        // cancelAll and before finishTimer.
        TimerManager.closeTimer(this.callUrl);
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1708589847959L)
            System.out.println(__duration + StringDecoder
                    .decode(new byte[0], new byte[0]));
    }
}
