/*
 * Sorts the running build into kinds and flags by comparing strings against fixed lists of decoded
 * constants. Two inputs feed the checks. One is the static AppConstants9.settingText42, read by
 * getDefaultKind, resolveKind and isKnownModel. The other is the value ChannelUtil.getChannel
 * returns for a Context, read by the single-value matchers, the five group matchers and
 * isSuspicious. isSuspicious and isCompositeMatch fold several of these checks, together with a
 * stored flag and Build.MANUFACTURER, into one boolean. Every member is static, and the shared
 * state is limited to the constants and knownValues, which are all set when the class is
 * initialized.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.ArrayList;
import java.util.List;

public class EmulatorDetector {

    /**
     * Compared with the channel in matchesPrimaryValue, and also returned as the second element of
     * every list built by getKnownValues.
     */
    public static final String primaryValue = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Read only by matchesSecondaryValue within this class.
     */
    public static final String secondaryValue = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Read only by matchesTertiaryValue within this class.
     */
    public static final String tertiaryValue = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Holds twelve entries, all added in the static block below, and it is read only by
     * isSuspicious through contains. Because contains compares with equals, a duplicate entry
     * would change no result.
     */
    private static final List<String> knownValues = new ArrayList<>();
    
    static {
        // The static initializer runs when the class is initialized, before any static method can
        // execute, so isSuspicious always sees all twelve entries.
        knownValues.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownValues.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownValues.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownValues.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownValues.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownValues.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownValues.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownValues.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownValues.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownValues.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownValues.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownValues.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Tests settingText42 against seven constants in order and returns the result paired with the
     * first one that is equal. If none match, it returns the fallback on the last line. Calling
     * equals on the decoded constant rather than on the setting means a null setting yields false
     * at each check and reaches the fallback, provided decode returns a non-null string.
     */
    public static String getDefaultKind() {
        String channel = AppConstants9.settingText42;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Here equals is called on the channel itself, so a null channel throws NullPointerException.
     * The secondary and tertiary matchers call equals on the constant instead and return false.
     */
    public static boolean matchesPrimaryValue(Context context) {
        return ChannelUtil.getChannel(context).equals(primaryValue);
    }

    /**
     * Returns true only when all four conditions hold. The stored flag is read once at the start
     * and reused both in the message string and in the final test.
     */
    public static boolean isCompositeMatch(Context context) {
        boolean isOpenTabEnable = AppSettings.getInstance().readStoredFlag();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + isKnownModel()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + isOpenTabEnable
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + matchesGroupD(context)
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + isManufacturerMatch();
        // The && chain short-circuits left to right. For example, when isKnownModel is false,
        // neither matchesGroupD nor isManufacturerMatch is evaluated at this point.
        return isKnownModel() && isOpenTabEnable && matchesGroupD(context) && isManufacturerMatch();
    }

    /**
     * Returns true when settingText42 equals any of four constants. Unlike getDefaultKind and
     * resolveKind, it maps the setting to a yes or no answer rather than to a string.
     */
    public static boolean isKnownModel() {
        String channel = AppConstants9.settingText42;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        return false;
    }


    /**
     * Has the same shape as getDefaultKind, with seven ordered checks on settingText42 and a final
     * fallback, but its constants are separate. The two methods can therefore map the same setting
     * to different strings, and editing one does not change the other.
     */
    public static String resolveKind(Context context) {
        String channel = AppConstants9.settingText42;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The result is the OR of six tests, and it returns at the first one that is true. The checks
     * run in this order: knownValues membership, then groups B, D, A, C and E. Each group call
     * fetches the channel again through ChannelUtil.getChannel.
     */
    public static boolean isSuspicious(Context context) {
        if (knownValues.contains(ChannelUtil.getChannel(context))) {
            return true;
        }
        if (matchesGroupB(context)) {
            return true;
        }
        if (matchesGroupD(context)) {
            return true;
        }
        if (matchesGroupA(context)) {
            return true;
        }
        if (matchesGroupC(context)) {
            return true;
        }
        if (matchesGroupE(context)) {
            return true;
        }

        return false;
    }

    /**
     * Calls equals on the constant, so a null channel gives false instead of throwing.
     */
    public static boolean matchesTertiaryValue(Context context){
        String channel = ChannelUtil.getChannel(context);
        return tertiaryValue.equals(channel);
    }

    /**
     * Builds a new two-element list on every call. The first element is resolveKind evaluated for
     * AppHelper.getApplication(), and the second is primaryValue. Callers may modify the list
     * without affecting this class, and it is separate from the private knownValues.
     */
    public static List<String> getKnownValues(){
        List<String> list = new ArrayList<>();
        list.add(resolveKind(AppHelper.getApplication()));
        list.add(primaryValue);
        return list;
    }

    /**
     * Calls equals on the constant, so a null channel gives false.
     */
    public static boolean matchesSecondaryValue(Context context){
        String channel = ChannelUtil.getChannel(context);
        return secondaryValue.equals(channel);
    }

    // True when the channel is one of this group's channels
    public static boolean matchesGroupA(Context context){
        boolean result = false;
        String channel = ChannelUtil.getChannel(context);
        
        // When the channel equals none of the eight constants, the negated OR is true and the
        // method returns result, which is still false. For example, a channel equal to the third
        // constant makes the OR true and the negation false, so control falls through to the final
        // return. The method calls equals on the channel, so a null channel throws.
        if(!(channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))) return result;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String processIdentifier = StringDecoder.decode(new byte[]{}, new byte[]{});
        String processInfo = processIdentifier + channel;

        // Inverts result, which is never reassigned from false, so reaching this line always
        // yields true.
        return !result;
    }

    // True when the channel is one of this group's channels
    public static boolean matchesGroupB(Context context){
        boolean result = false;
        String channel = ChannelUtil.getChannel(context);
        
        // Follows the same pattern as matchesGroupA with this group's eight constants. A channel
        // matching none of them returns false here, and a channel matching any one of them reaches
        // the final return, which yields true.
        if(!(channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))) return result;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String processIdentifier = StringDecoder.decode(new byte[]{}, new byte[]{});
        String processInfo = processIdentifier + channel;

        return !result;
    }

    // True when the channel is one of this group's channels
    public static boolean matchesGroupC(Context context){
        boolean result = false;
        String channel = ChannelUtil.getChannel(context);
        
        // Follows the same eight-constant pattern as the other groups. This is the fifth group
        // tested by isSuspicious.
        if(!(channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))) return result;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String processIdentifier = StringDecoder.decode(new byte[]{}, new byte[]{});
        String processInfo = processIdentifier + channel;
        
        return !result;
    }

    // True when the channel is one of this group's channels
    public static boolean matchesGroupD(Context context){
        boolean result = false;
        String channel = ChannelUtil.getChannel(context);
        
        // Follows the same pattern. Besides isSuspicious, this group is also one of the four
        // conditions that isCompositeMatch requires.
        if(!(channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))) return result;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String processIdentifier = StringDecoder.decode(new byte[]{}, new byte[]{});
        String processInfo = processIdentifier + channel;
        
        return !result;
    }

    // True when the channel is one of this group's channels
    public static boolean matchesGroupE(Context context){
        boolean result = false;
        String channel = ChannelUtil.getChannel(context);
        
        // Follows the same pattern. This is the last check in isSuspicious, so it only runs there
        // when every earlier test has failed.
        if(!(channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))) return result;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String processIdentifier = StringDecoder.decode(new byte[]{}, new byte[]{});
        String processInfo = processIdentifier + channel;
        
        return !result;
    }

    /**
     * Compares Build.MANUFACTURER with one decoded constant using exact, case-sensitive equality.
     * It reads no Context or settings, so the result is fixed for a given device.
     */
    public static boolean isManufacturerMatch(){
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }

    /**
     * Delegates to the feature provider of the ComponentManager singleton. No other method in this
     * class calls it.
     */
    public static boolean isFeatureEnabled(){
        return ComponentManager.Companion.getInstance().getFeatureProvider().isFeatureEnabled();
    }

}
