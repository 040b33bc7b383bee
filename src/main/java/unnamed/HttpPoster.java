/*
 * Sends a map as a URL-encoded form body and logs each line of the response.
 * openConfiguredConnection opens the connection, installs a freshly initialised SSL socket factory
 * when the URL is HTTPS, and sets the timeouts. postForm then builds the body, writes it, and
 * reads the response to its end. The output stream is closed before the input stream is opened, so
 * the whole body is sent before any reply is read.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * 以表单形式向给定URL发送POST请求的简单HTTP客户端。
 */
public class HttpPoster {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Used for both the connect timeout and the read timeout, in milliseconds, so each phase can
     * block for up to 3 seconds.
     */
    private static final int TIMEOUT_MS = 3000;

    private static URLConnection openConfiguredConnection(URL url)
            throws IOException, NoSuchAlgorithmException, KeyManagementException {
        URLConnection connection = url.openConnection();
        // Only HTTPS connections get the new socket factory; plain HTTP connections keep their
        // defaults.
        if (connection instanceof HttpsURLConnection) {
            SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 使用系统默认的证书校验
            sslContext.init(new KeyManager[0], null, new SecureRandom());
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
            httpsConnection.setSSLSocketFactory(socketFactory);
        }
        // Both timeouts are set before any stream is requested, because the connection is opened
        // when a stream is first requested.
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }

    public static void postForm(final Map<?, ?> formParams, final URL url)
            throws UnsupportedEncodingException, IOException,
            KeyManagementException, NoSuchAlgorithmException {
        URLConnection conn = openConfiguredConnection(url);

        StringBuilder builder = new StringBuilder();
        // Pairs follow the map's key iteration order. For example, {a=1, b="x y"} becomes
        // "a=1&b=x+y", because URLEncoder turns a space into '+'. Keys and values are cast to
        // String, so a non-String entry throws ClassCastException.
        for (Object key : formParams.keySet()) {
            // The '&' separator goes only before the second and later pairs, so an empty map gives
            // an empty body.
            if (0 != builder.length()) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode((String) key, StringDecoder.decode(new byte[]{}, new byte[]{})));
            builder.append('=');
            builder.append(URLEncoder.encode((String) formParams.get(key), StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        String formData = builder.toString();

        // setDoOutput(true) must come before getOutputStream; on an HttpURLConnection it also
        // turns the request into a POST.
        conn.setDoOutput(true);
        OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
        Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(formData);
        writer.flush();
        writer.close();
        Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reading the input stream finishes the exchange. For an HttpURLConnection, an error
        // status makes getInputStream throw IOException, and that exception reaches the caller.
        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        String line;
        while ((line = reader.readLine()) != null) {
            Logger2.logDebug(LOG_TAG, line);
        }
        reader.close();
    }

}
