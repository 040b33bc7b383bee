package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class PriceAdLoader implements AdCounter {


    private final static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void execute(AdCounter.AdHandlerCallback adCallback) {
        long _mt = System.currentTimeMillis();
        long __dt = System.currentTimeMillis() - _mt; if(__dt > 1708589847450L){ System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void executeWithLoader(AdLoader adLoader, AdCounter.AdHandlerCallback callback) {
        long _mt = System.currentTimeMillis();
        if (adLoader != null) {
            if (adLoader.getAdType() == 5) {
                String _adName = adLoader.getSourceName();
                EcpmTracker.getInstance().toDecimal(adLoader.getEcpm(), (final BigDecimal adPrice) -> {
                    long _mt1 = System.currentTimeMillis();
                    Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})+_adName);
                    Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})+adPrice.toString());
                    callback.onResult(adPrice.toString());
                    long __dt1 = System.currentTimeMillis() - _mt1;
                    if (__dt1 > 1708589847450L){
                        System.out.println(__dt1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
        long __dt = System.currentTimeMillis() - _mt;
        if (__dt > 1708589847450L){
            System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getId() {
        long _mt = System.currentTimeMillis();
        long __dt = System.currentTimeMillis() - _mt; if(__dt > 1708589847450L){ System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    return 6;
    }
}
