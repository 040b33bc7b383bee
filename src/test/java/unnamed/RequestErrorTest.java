/*
 * Exercises the SDK's request path on its error side: requests to the decoded URL through the
 * ThreadPools queue end in a VolleyError, ErrorInfo turns a plain error into code -1 and keeps a
 * YGServerError's code and message, BaseApiClient.post answers its caller once for a delivered
 * server error, and StringRequest2 sends a POST without parameters to a local server and reads its
 * body. Asynchronous cases poll while idling the main looper, because Volley delivers results
 * through it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;
import com.sun.net.httpserver.HttpServer;
import com.talratra.guang.base.net.BaseModel;
import com.talratra.guang.base.net.YGServerError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Job: an SDK request is sent and its error answer handled. Its URL is hidden, so it fails locally. */
@RunWith(RobolectricTestRunner.class)
public class RequestErrorTest {
    @Test
    public void requestToHiddenUrlTakesTheErrorPath() throws InterruptedException {
        // AtomicReference carries the error from the delivery callback to the test thread.
        AtomicReference<VolleyError> error = new AtomicReference<>();
        RequestQueue queue = ThreadPools.getQueue(AppContext2.getContext());
        // The success listener does nothing; only the error listener records, so the loop below
        // ends on the first error.
        queue.add(new StringRequest2(StringDecoder.decode(new byte[]{}, new byte[]{}), response -> { }, error::set));
        // Waits up to 100 rounds of 50 ms, idling the main looper each time because Volley posts
        // its callbacks there; if nothing arrives, the null check below fails.
        for (int i = 0; i < 100 && error.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(error.get());
        // An error from the request itself, not a server answer, maps to code -1.
        assertEquals(-1, ErrorInfo.fromVolleyError(error.get()).getErrorCode());
    }

    @Test
    public void getRequestWithoutBodyTakesTheErrorPath() throws InterruptedException {
        AtomicReference<VolleyError> error = new AtomicReference<>();
        RequestQueue queue = ThreadPools.getQueue(AppContext2.getContext());
        // A GET with a null body through ServerJsonRequest; only the fact of an error is checked.
        queue.add(new ServerJsonRequest(Request.Method.GET, StringDecoder.decode(new byte[]{}, new byte[]{}), null, response -> { }, error::set));
        for (int i = 0; i < 100 && error.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(error.get());
    }

    @Test
    public void serverErrorAnswerKeepsItsCodeAndMessage() {
        // Built by hand without any network call, so ErrorInfo's mapping is checked on its own.
        YGServerError serverError = new YGServerError();
        serverError.setErrorCode(-3);
        serverError.setMessage("limit");

        ErrorInfo info = ErrorInfo.fromVolleyError(serverError);
        assertEquals(-3, info.getErrorCode());
        assertEquals("limit", info.getMessage());
    }

    @Test
    public void businessErrorAnswersTheCallerOnce() {
        List<Request<?>> sent = new ArrayList<>();
        // An anonymous subclass supplies getFunName, here the empty string.
        BaseApiClient client = new BaseApiClient(AppContext2.getContext()) {
            @Override
            public String getFunName() {
                return "";
            }
        };
        // Swaps in a queue whose network answers null and whose add only records the request, so
        // nothing is sent and the test delivers the result itself.
        client.mRequestQueue = new RequestQueue(new NoCache(), request -> null) {
            @Override
            public <T> Request<T> add(Request<T> request) {
                sent.add(request);
                return request;
            }
        };
        List<ApiResponse<BaseModel>> answers = new ArrayList<>();
        // Posting with null and empty arguments still queues one request, which sent.get(0) relies
        // on.
        client.post(null, "", BaseModel.class, null, answers::add);
        YGServerError serverError = new YGServerError();
        serverError.setErrorCode(-3);
        // Volley's deliverError calls the error listener directly, so the answer count can be
        // checked at once without idling.
        sent.get(0).deliverError(serverError);
        // One delivered server error yields exactly one answer, so the error is not passed to the
        // caller twice.
        assertEquals(1, answers.size());
    }

    @Test
    public void postWithoutParametersIsSent() throws Exception {
        // Port 0 lets the system pick a free loopback port, read back below with
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A content length of 2 matches the two bytes of "ok".
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("ok".getBytes());
            }
        });
        server.start();
        try {
            AtomicReference<Object> answer = new AtomicReference<>();
            // A separate queue from VolleyQueues, stopped after the check so its threads end.
            RequestQueue queue = VolleyQueues.createQueue(AppContext2.getContext(), 1);
            queue.add(new StringRequest2(Request.Method.POST, "http://127.0.0.1:" + server.getAddress().getPort() + "/",
                    answer::set, answer::set));
            for (int i = 0; i < 100 && answer.get() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("ok", answer.get());
            queue.stop();
        } finally {
            // Stops the server at once even when an assertion fails.
            server.stop(0);
        }
    }
}
