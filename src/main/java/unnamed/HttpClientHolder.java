/*
 * Lazily builds one OkHttpClient on the first getClient call and returns the same instance
 * afterwards, with 15-second write, read and connect timeouts and a LoggingInterceptor applied to
 * every call it makes.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClientHolder {
    private static OkHttpClient client;

    public static OkHttpClient getClient() {
        long animStart = System.currentTimeMillis();
        // The outer check skips the lock once the client exists; the inner one stops a thread that
        // waited on the lock from building a second client.
        if (client == null) {
            synchronized (HttpClientHolder.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .writeTimeout(15000, TimeUnit.MILLISECONDS)
                            .readTimeout(15000, TimeUnit.MILLISECONDS)
                            .connectTimeout(15000, TimeUnit.MILLISECONDS)
                            .addInterceptor(new LoggingInterceptor())
                            .build();
                }
            }
        }
        long animEnd = System.currentTimeMillis() - animStart;
        if(animEnd > 1708589852767L) {
            System.out.println(animEnd
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return client;
    }
}
