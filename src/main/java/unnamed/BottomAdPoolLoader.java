/*
 * Parses a fixed JSON string into a BottomAdPoolConfig, hands it to the callback on the calling
 * thread, then prints a message if the elapsed time passes a limit.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

/**
 * description ： 底部广告配置信息
 */
public class BottomAdPoolLoader {
    /**
     * Decoded once per instance, so every loadConfig call parses the same text.
     */
    private final String configJson = StringDecoder.decode(
            new byte[]{}
            , new byte[]{});

    public void loadConfig(ResultCallback4<BottomAdPoolConfig> callback) {
        long lastTime = System.currentTimeMillis();
        BottomAdPoolConfig adPoolConfig = JSON.parseObject(configJson, BottomAdPoolConfig.class);

        // With a null callback the config is still parsed, then discarded.
        if (callback != null) {
            callback.onSuccess(adPoolConfig);
        }
        // Taken after onSuccess returns, so the measured time includes the callback's own work.
        long currentTime = System.currentTimeMillis();
        long tookTime = currentTime - lastTime;
        if (tookTime > 1708589847387L) {
            System.out.println(tookTime + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

}
