/*
 * Decides whether an ad-related event passes by combining three things: a whitelist fetched from
 * AppHolder, three specially named events checked against integer fields of the event data, and a
 * fallback delegate. accept first computes every condition, then returns true at the first local
 * rule that matches, and otherwise defers to the delegate; each exit also times the call.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public class ResponseFilter implements AdProvider2 {

    /**
     * Consulted only when no local rule accepts the event; when it is null, such events are
     * rejected.
     */
    private final AdProvider2 delegate;

    public ResponseFilter(AdProvider2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean accept(String event, JSONObject eventData) {
        long methodStartTime = System.currentTimeMillis();
        List<String> whiteLists = ServiceLocator.getInstance(AppHolder.class).getWhitelist();
        // optInt yields 0 when the key is missing, so an absent field counts as a zero value here.
        final int firstValue = eventData.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final boolean isZeroValue = (firstValue == 0);
        final boolean inWhitelist = whiteLists != null && whiteLists.size() > 0 &&
                whiteLists.contains(event);
        // A missing field also reads as 0, so a whitelisted event without it counts as not 200.
        final boolean isNot200 = inWhitelist && eventData.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}))
                != 200;

        final boolean matchesFirstEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).
                equals(event);
        final boolean matchesSecondEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).
                equals(event);
        final boolean matchesThirdEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).
                equals(event);
        // A special event never takes the plain whitelist route; it passes locally only through
        // its own rule below, for example the third event needs both whitelist membership and a
        // non-200 value.
        if (!matchesFirstEvent && !matchesSecondEvent && !matchesThirdEvent) {
            // Events outside the three special ones are accepted when whitelisted
            if (inWhitelist) {
                long methodEndTime = System.currentTimeMillis();
                long methodExecutionTime = methodEndTime - methodStartTime;
                if (methodExecutionTime > 1708589847701L) {
                    System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else if ((matchesSecondEvent && isZeroValue) || (matchesThirdEvent && isNot200) ||
                (matchesFirstEvent && inWhitelist)) {
            // Reached when the second event has a zero value, the third is whitelisted with a
            // non-200 value, or the first is whitelisted.
            long methodEndTime = System.currentTimeMillis();
            long methodExecutionTime = methodEndTime - methodStartTime;
            if (methodExecutionTime > 1708589847701L) {
                System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean result = delegate != null && delegate.accept(event, eventData);
        long methodEndTime = System.currentTimeMillis();
        long methodExecutionTime = methodEndTime - methodStartTime;
        if (methodExecutionTime > 1708589847701L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
