package unnamed

/** A home tab page as the main page sees it: its loading state and where its drama list starts. */
interface HomeCallbacks {
    fun showLoading()

    fun hideLoading()

    fun getDramaDataTop(): Int
}
