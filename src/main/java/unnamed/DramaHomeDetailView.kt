package unnamed

/** What the home detail presenter hands its page: the dramas of every heat type. */
interface DramaHomeDetailView {
    fun allDramaListByHeatTypeCallback(list: List<DramaSummary>)
}
