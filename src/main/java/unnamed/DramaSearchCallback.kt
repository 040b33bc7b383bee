package unnamed

/** What the search presenter hands its page. */
interface DramaSearchCallback {
    fun searchRecordListCallback(list: List<String>)

    fun searchDramaTipCallback(list: List<DramaItem>)

    fun searchDramaResultCallback(list: List<DramaItem>)

    fun allSeeDramaListCallback(list: List<DramaItem>)

    fun guestYouLikeDramaListCallback(list: List<DramaItem>)
}
