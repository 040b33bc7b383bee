package unnamed

/** The app's launch record UsageCacheStore keeps: launches today, launches in all, and the last launch's time. */
class UsageRecord {
    var dailyCount: Int = 0
    var totalCount: Int = 0
    var lastTime: Long = 0
}
