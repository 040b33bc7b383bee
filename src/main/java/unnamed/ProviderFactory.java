/*
 * Creates an AdProvider2 by returning a new ResponseFilter, built with a null argument, on every
 * call; the factory itself holds no state.
 */
package unnamed;

public class ProviderFactory {

    /**
     * 创建提供者实例
     */
    public AdProvider2 createProvider() {
        long timeRecord = System.currentTimeMillis();
        ResponseFilter responseFilter = new ResponseFilter(null);
        long timeRecord2 = System.currentTimeMillis();
        if (timeRecord2 - timeRecord > 1708589847700L) {
            System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return responseFilter;
    }
}
