/*
 * Implements AdCounter with executeWithLoader as its only working path. For a non-null loader of
 * ad type 6 or 4, it asks the EcpmTracker singleton to turn the loader's eCPM into a BigDecimal.
 * Inside that conversion's callback it logs the source and value and passes the value's string to
 * the caller's callback. execute only times itself, and getId always returns 7.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告请求处理器类，实现了AdCounter接口，用于处理广告的准备和竞价请求
 * 该类负责广告加载前的准备工作以及竞价处理，通过回调机制将结果返回给调用方
 */
// 广告请求处理器第二个实现类，实现AdCounter接口
public class AdRequestHandler2 implements AdCounter {

    // 日志标签
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 广告准备阶段处理方法
    // @param callback 广告处理回调接口
    @Override
    public void execute(AdCounter.AdHandlerCallback callback) {
        long currentTime = System.currentTimeMillis();

        long spendTime = System.currentTimeMillis() - currentTime;
        if (spendTime > 1708589847450L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 请求竞价价格方法
    // @param loader 广告加载器，负责加载具体的广告内容
    // @param callback 广告处理回调接口，用于处理竞价请求的结果
    @Override
    public void executeWithLoader(AdLoader loader, AdCounter.AdHandlerCallback callback) {
        long currentTime = System.currentTimeMillis();
        
        // A null loader returns immediately, so no result reaches the callback in this case.
        if (loader == null) {
            long spendTime = System.currentTimeMillis() - currentTime;
            if (spendTime > 1708589847450L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 获取加载器的源类型
        int sourceType = loader.getAdType();
        // 如果是特定类型的广告加载器
        if (sourceType == 6 || sourceType == 4) {
            // 调用EcpmTracker查询eCpm（有效千次展示收益）
            EcpmTracker.getInstance().toDecimal(loader.getEcpm(), bigDecimal -> {
                long bidStartTime = System.currentTimeMillis();
                String adSource = loader.getSourceName();
                
                Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource);
                Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + bigDecimal.toString());
                
                // The result is BigDecimal.toString(), which keeps the scale, so a value of 12.50
                // is delivered as "12.50"; when this runs depends on when the tracker invokes the
                // lambda.
                callback.onResult(bigDecimal.toString());
                
                long bidSpendTime = System.currentTimeMillis() - bidStartTime;
                if (bidSpendTime > 1708589847450L) {
                    System.out.println(bidSpendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        
        // Loaders of any other type, for example 3, reach here without the callback ever being
        // called.
        long spendTime = System.currentTimeMillis() - currentTime;
        if (spendTime > 1708589847450L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 获取优先级方法
    // @return 返回当前处理器的优先级
    @Override
    public int getId() {
        long currentTime = System.currentTimeMillis();
        long spendTime = System.currentTimeMillis() - currentTime;
        if (spendTime > 1708589847450L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 7;
    }
}
