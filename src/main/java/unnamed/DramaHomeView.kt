/*
 * The presenter uses these callbacks to hand results to its page. The user mode and icon URL may
 * be null; the other values may not.
 */
package unnamed

/** What the home presenter hands its page. */
interface DramaHomeView {
    fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaSummary>)

    fun dramaListHistoryCallback(dramaList: List<DramaItem>)

    fun balanceInfoCallback(balanceInfo: UserInfo2.BalanceInfo)

    fun userModeCallback(userMode: String?)

    fun userLevelCallback(userLevel: Int)

    fun userBindInfoCallback(userIconUrl: String?)
}
