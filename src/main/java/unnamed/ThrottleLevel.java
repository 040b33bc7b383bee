/*
 * Holds a threshold level that starts at 100. The constructor may lower it to a value from 2 to 7
 * by matching a decoded build-scene string against a fixed list, and isLevelReached compares
 * values against it. The other fields are fixed at construction.
 */
package unnamed;

public class ThrottleLevel {
    private int level;
    private final int maxLevel;
    private final boolean disapear;
    private final boolean enabledFlag;

    public ThrottleLevel() {
        maxLevel = 100;
        level = maxLevel;
        disapear = false;
        enabledFlag = true;
        applyLevelFromString();
    }

    /**
     * Branches are tried in order and the first match wins; a null or unmatched string keeps the
     * level at 100.
     */
    private synchronized void applyLevelFromString() {
        final String buildScene = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (buildScene == null) return;
        if (buildScene.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            level = 7;
        } else if (buildScene.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            level = 6;
        } else if (buildScene.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            level = 5;
        } else if (buildScene.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            level = 4;
        } else if (buildScene.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            level = 3;
        } else if (buildScene.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            level = 2;
        }
    }

    /**
     * With level 5, an input of 5 returns true and 4 returns false; at the default of 100, only
     * values of 100 or more pass.
     */
    public final boolean isLevelReached(int value) {
        return value >= level;
    }

    public final boolean isAlwaysTrue() {
        return true;
    }

    public final boolean isAlwaysFalse() {
        return !enabledFlag;
    }
}
