/*
 * Declares a factory that builds ContentLoader2 instances and also loads content info. Its default
 * implementation does no real work: it logs an error when asked to load info and hands back an
 * empty loader.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * Implementers must also satisfy SdkInitializer and ContentInfoLoader, so one object both serves
 * as the initializer and creates loaders.
 */
public interface ContentLoaderFactory extends SdkInitializer, ContentInfoLoader {

    ContentLoader2 createLoader(Context context, CacheConfig cacheConfig, ContentConfig contentConfig);

    /**
     * 默认实现。
     */
    final class ContentLoaderFactoryImpl extends SdkInitializer.DefaultSdkInitializer implements ContentLoaderFactory {

        /**
         * Only logs an error message and returns; all three arguments are ignored and nothing is
         * loaded.
         */
        @Override
        public void loadInfo(Context context, CacheConfig cacheConfig, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            AppLog2.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long method_time = endTime - startTime;
            if (method_time > 1708589852762L) {
                System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Returns a new EmptyContentLoader on every call, whatever the arguments, so callers
         * always get a non-null loader.
         */
        @Override
        public ContentLoader2 createLoader(Context context, CacheConfig cacheConfig, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            ContentLoader2 method_result = new ContentLoader2.EmptyContentLoader();
            long endTime = System.currentTimeMillis();
            long method_time = endTime - startTime;
            if (method_time > 1708589852762L) {
                System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return method_result;
        }
    }
}
