package unnamed

/** The main page as the new-user flow drives it: red-packet dialogs, loading views, tips, float window. */
interface NewUserDialogHost {
    fun goToInnerBuyPage(isNewUser: Boolean)

    fun resumeNewUserRedPocketDialogOpenTimber()

    fun pauseNewUserRedPocketDialogOpenTimber()

    fun startNewUserRedPocketDialogOpenTimber()

    fun newUserRedPocketDialogIsDismiss(): Boolean

    fun showNewUserRedPocketDialog(enableOpenTimber: Boolean)

    fun showNewUserTip(isNewUser: Boolean)

    fun showNewUserUnLockSuccessTip()

    fun receiveAward(isNewPhone: Boolean, red: RedPocketAward?)

    fun showNewUserRedPocketLoadingView()

    fun showNewUserRedPocketLoadingView2()

    fun dismissNewUserRedPocketLoadingView()

    fun dismissNewUserRedPocketLoadingView2()

    fun showFloatWindow()

    fun showTabPage(mainTabs: List<FragmentState>)
}
