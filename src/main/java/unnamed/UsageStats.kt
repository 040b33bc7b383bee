package unnamed

/** The daily use UsageCacheStore counts: uses today, uses in all, and the last use's time. */
class UsageStats {
    var dailyCount: Int = 0
    var totalCount: Int = 0
    var lastTime: Long = 0
}
