package unnamed

/** What the Kuaishou home presenter hands its page. */
interface HomeView {
    fun balanceInfoCallback(balanceInfo: UserInfo2.BalanceInfo)
}
