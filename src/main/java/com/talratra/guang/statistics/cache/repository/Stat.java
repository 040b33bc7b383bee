/*
 * Room stores each instance as one table row, and StatDatabase lists this class as its single
 * entity.
 */
package com.talratra.guang.statistics.cache.repository;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One cached statistics event, waiting to be uploaded. */
@Entity
public class Stat {
    /**
     * On insert, Room treats an id of zero as unset and assigns the next number, so new events can
     * leave it untouched.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String sessionId;
    public String eventName;
    public String content;
    public long statCacheTime;
    public boolean uploadEnable;
    public boolean uploadSuccess;
}
