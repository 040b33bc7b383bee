/*
 * Each call returns a new random version 4 UUID in its 36-character hyphenated form.
 */
package unnamed;

import java.util.UUID;

/** 每次打开播放页的会话 id，随埋点上报。 */
public final class SessionIdGenerator {
    private SessionIdGenerator() {
    }

    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
