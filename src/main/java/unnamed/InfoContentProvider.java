/*
 * Supplies Baidu-backed info content through the ContentLoader2 interface: it reports the
 * INFO_BAIDU content type, starts a feed load for a channel, and builds a BaiduInfoFragment for
 * display. Every method shares the Context, CacheConfig and ContentConfig given to the
 * constructor. The two configs are final, but onDestroy clears the context, so a load started
 * after onDestroy would hand a null context to the loader. After starting their work, loadContent
 * and createFragment each send an analytics event carrying the content config.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.talratra.guang.content.baidu.BaiduInfoFragment;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.Map;

/**
 * <p>描述：内容提供者</p>
 */
public final class InfoContentProvider implements ContentLoader2 {

    /**
     * Not final because onDestroy sets it to null to drop the reference.
     */
    private Context context;

    private final ContentConfig config;
    /**
     * Read by both the request builder and the fragment; its isPersistent flag decides the
     * lock-screen setting in createFragment.
     */
    private final CacheConfig info;

    /**
     * Only ever cleared and nulled in onDestroy.
     */
    private Map<String, NativeCpuLoader> loaders;

    public InfoContentProvider(Context context, CacheConfig info, ContentConfig config) {
        this.context = context;
        this.config = config;
        this.info = info;
    }

    @Override
    public ContentType getType() {
        long currentTimeMillis = System.currentTimeMillis();
        ContentType contentType = ContentType.INFO_BAIDU;
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis; if (elapsedTime > 1708589852789L) System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return contentType;
    }

    @Override
    public void loadContent(String channelId, ContentListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId);
        if (TextUtils.isEmpty(channelId)) {
            AppLog2.logErrorTagged(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsedTime = System.currentTimeMillis() - currentTimeMillis; if (elapsedTime > 1708589852789L) System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Each call builds a new NativeCpuLoader with its own request builder, so repeated calls
        // start independent loads that report to the given listener.
        new NativeCpuLoader(context, new ContentRequestBuilder(info, config, channelId), listener).load();
        // Reached only for a non-empty channel id, because the empty case returned above.
        EventReporter6.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(config).send();
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis; if (elapsedTime > 1708589852789L) System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public Fragment createFragment(String channelId) {
        long currentTimeMillis = System.currentTimeMillis();
        BaiduInfoFragment bdFragment = new BaiduInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
        args.putString(StringDecoder.decode(new byte[]{},
                new byte[]{}), channelId);
        bdFragment.setArguments(args);
        bdFragment.loadInfo(info);
        EventReporter6.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(config).send();
        // Lets the Baidu SDK activity show over the lock screen only for a persistent cache
        // config. Otherwise the flag is left as it was and is not reset to false.
        if (info.isPersistent()) {
            AppActivity.canLpShowWhenLocked(true);
        }
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis; if (elapsedTime > 1708589852789L) System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bdFragment;
    }

    @Override
    public void onDestroy() {
        long currentTimeMillis = System.currentTimeMillis();
        if (loaders != null) {
            loaders.clear();
            loaders = null;
        }
        context = null;
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis; if (elapsedTime > 1708589852789L) System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
