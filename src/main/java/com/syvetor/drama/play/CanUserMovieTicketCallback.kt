/*
 * Sets the use-ticket text view after a ticket is used. It first writes a message built around the
 * episode index. When the add-ticket result lists more than one unlocked episode, it replaces that
 * message with either a first-to-last range or all the numbers in list order.
 */
package com.syvetor.drama.play

import unnamed.DramaItem.Episode
import unnamed.UserInfo3
import unnamed.StringDecoder

class CanUserMovieTicketCallback(
    private val hostActivity: DramaPlayActivity,
    private val episode: Episode,
    private val addMovieTicketSuccessBean: UserInfo3?
) : (Int) -> Unit {

    override fun invoke(episodeCount: Int) {
        hostActivity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.
        setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episode.episodeIndex +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        addMovieTicketSuccessBean?.let {
            val unlockedEpisodes = it.unlockedEpisodes
            unlockedEpisodes?.let {
                // With one or no unlocked episodes, the episode-index text set above stays.
                if (unlockedEpisodes.size > 1) {
                    // Contiguity test: last minus first must equal episodeCount − 1. For example,
                    // [5, 6, 7] with episodeCount 3 gives 7 − 5 = 2, so the text shows 5-7.
                    if (unlockedEpisodes[unlockedEpisodes.size - 1] - unlockedEpisodes[0] == episodeCount - 1) {
                        val str = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + unlockedEpisodes[0] + "-" +
                            unlockedEpisodes[it.size - 1] + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        hostActivity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.setText(str)
                    }else{
                        var str = ""
                        // Otherwise each unlocked episode number is appended in list order, then
                        // wrapped in the decoded prefix and suffix.
                        for (num in unlockedEpisodes) {
                            if (str != "") {
                                str += ""
                            }
                            str += num
                        }
                        str = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + str +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        hostActivity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.setText(str)
                    }
                }
            }
        }
    }
}
