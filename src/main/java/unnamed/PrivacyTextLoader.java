/*
 * Caches a formatted privacy text in MMKV for a single category taken from a JSON array bundled in
 * assets. It runs only while the privacy policy has not been dismissed and a non-empty category is
 * given. A background task then reads the asset and parses it into PrivacyConfigBean entries. For
 * the first entry whose categoryIn equals the argument, it formats categoryOut and content into
 * one string and stores that string. Nothing is written if the asset is missing or no entry
 * matches.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.pack.bean.PrivacyConfigBean;

import java.util.List;

public class PrivacyTextLoader {

    public static void cachePrivacyText(final String categoryIn) {
        if (!PrivacyPolicyManager.getInstance().isPolicyDismissed() && !TextUtils.isEmpty(categoryIn)) {
            //子线程操作文件
            AsyncExecutor.execute(() -> {
                String content = ResourceUtils.readAssets2String(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                if (content == null) {
                    return;
                }
                try {
                    // A malformed asset or any other failure during parsing is caught and only
                    // printed.
                    List<PrivacyConfigBean> privacyConfigs = JSON.parseArray(content, PrivacyConfigBean.class);
                    for (PrivacyConfigBean privacyConfigBean : privacyConfigs) {
                        if (privacyConfigBean == null) {
                            continue;
                        }

                        String categoryOut = privacyConfigBean.categoryOut;
                        if (categoryIn.equals(privacyConfigBean.categoryIn)) {
                            String contentOut = privacyConfigBean.content;
                            // The format receives categoryOut first and the entry's content
                            // second.
                            String privacyText = String.format(
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{}), categoryOut, contentOut);

                            MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{},
                                    new byte[]{}))
                                    .encode(StringDecoder.decode(new byte[]{},
                                            new byte[]{}), privacyText);
                            // Stops at the first match, so later entries with the same categoryIn
                            // are never stored.
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
