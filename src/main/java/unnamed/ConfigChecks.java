/*
 * Static checks that share no state: a feature flag, a version allow check, and a fixed list of
 * candidate strings. The flag prefers an override from the component manager's basis config and
 * otherwise matches the app's channel name against four decoded names. The version check looks for
 * an exact match in a list of blocked versions.
 */
package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConfigChecks {
    public static boolean isFlagEnabled() {
        Boolean flag = ComponentManager.Companion.getInstance().getBasisConfig().getFlagOverride();
        // A set override wins outright; the channel name matters only when the override is null.
        if (flag != null) {
            return flag.booleanValue();
        }
        String channel = ChannelUtils.getChannelName(AppContextHolder.getApplication());
        // Any match returns true; the last comparison's result is returned as is, so an unmatched
        // channel gives false.
        if (StringCodec.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringCodec.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringCodec.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        return StringCodec.decode(new byte[]{}, new byte[]{}).equals(channel);
    }

    public static boolean isNotBlocked() {
        String currentVersion = AppConfig.versionName;
        // The match is exact and case-sensitive; reaching the end of the loop means the version is
        // allowed.
        for (String blockedVersion : Arrays.asList(new String[]{})) {
            if (currentVersion.equals(blockedVersion)) {
                // The decoded message is built but not used.
                StringCodec.decode(new byte[]{}, new byte[]{});
                String message = StringCodec.decode(new byte[]{},
                        new byte[]{}) + currentVersion + StringCodec.decode(new byte[]{}, new byte[]{});
                return false;
            }
        }
        StringCodec.decode(new byte[]{}, new byte[]{});
        String message = StringCodec.decode(new byte[]{},
                new byte[]{}) + currentVersion + StringCodec.decode(new byte[]{}, new byte[]{});
        return true;
    }

    public static List<String> getCandidates() {
        ArrayList<String> candidates = new ArrayList<>();
        // A new list is built on each call, in insertion order.
        candidates.add(StringCodec.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringCodec.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringCodec.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringCodec.decode(new byte[]{}, new byte[]{}));
        return candidates;
    }
}
