/*
 * Gives the app one shared object that requests configuration through a ConfigRequest built on the
 * application context. getInstance creates that object lazily with double-checked locking on a
 * volatile field. requestData and requestParsedData forward to the client and relay its outcome to
 * a ResultCallback4: either a ConfigData passed through as is, or one parsed from a JSON object
 * with fastjson. Each public method and callback also times its own body and prints the duration
 * only when it is above a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

//远程数据提供类，目前用做服务器请求
public class RemoteDataRepository {
    private static final String EMPTY_STRING = "";
    private static volatile RemoteDataRepository instance;

    private final ConfigRequest apiClient;

    private RemoteDataRepository(Context context) {
        // Keeping the application context stops the singleton from holding on to whatever
        // short-lived Context it was first given.
        Context applicationContext = context.getApplicationContext();
        this.apiClient = new ConfigRequest(applicationContext);
    }

    public static RemoteDataRepository getInstance(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // The outer check avoids locking once the instance exists. The inner check stops two
            // threads that both saw null from building two instances, and volatile makes the fully
            // built object visible to other threads. After the first call, the context argument is
            // ignored.
            if (instance == null) {
                synchronized (RemoteDataRepository.class) {
                    if (instance == null)
                        instance = new RemoteDataRepository(context);
                }
            }

            return instance;
        } finally {
            long timeElapsed = System.currentTimeMillis() - currentTimeMillis;
            if (timeElapsed > 1708589847236L)
                System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestData(ResultCallback4<ConfigData> resultCallback) {
            long currentTimeMillis = System.currentTimeMillis();
            // Success passes straight through as a method reference. On failure, only the error's
            // message reaches the callback, and Throwable.getMessage may be null.
            apiClient.requestGlobalConfig(resultCallback::onSuccess, error -> {
                long innermost = System.currentTimeMillis();
                resultCallback.onFailure(error.getMessage());
                long l = System.currentTimeMillis() - innermost;
                if (l > 1708589847236L)
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1708589847236L)
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void requestParsedData(ResultCallback4<ConfigData> resultCallback) {
            long currentTimeMillis = System.currentTimeMillis();
            apiClient.requestConfigJson(
                    object -> {
                        long startTime = System.currentTimeMillis();
                        // Converts the received object to its string form and parses it with
                        // fastjson into ConfigData. An exception thrown by the parse is not caught
                        // in this lambda, so onFailure is not called from here.
                        resultCallback.onSuccess(JSON.parseObject(object.toString(), ConfigData.class));
                        long l = System.currentTimeMillis() - startTime;
                        if (l > 1708589847236L)
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    },
                    error -> {
                        long startTime = System.currentTimeMillis();
                        resultCallback.onFailure(error.getMessage());
                        long l = System.currentTimeMillis() - startTime;
                        if (l > 1708589847236L)
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    });
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1708589847236L)
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
