/*
 * Pairs a RecordData with the wall-clock milliseconds at which it was wrapped and uses its
 * getDescription3 value as the id.
 */
package unnamed;

import android.text.TextUtils;

public class TimedAdHolder {

    public final RecordData source;
    private final long createdAt;
    private final String id;

    private TimedAdHolder(RecordData data, long createdTime) {
        this.createdAt = createdTime;
        this.id = data.getDescription3();
        this.source = data;
    }

    /**
     * Returns null for null data or an empty getDescription3, so every holder built here has a
     * non-empty id.
     */
    public static TimedAdHolder create(RecordData data) {
        if (data == null || TextUtils.isEmpty(data.getDescription3())) {
            return null;
        }
        return new TimedAdHolder(data, System.currentTimeMillis());
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }
}
