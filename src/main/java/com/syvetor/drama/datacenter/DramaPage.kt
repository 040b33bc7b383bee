package com.syvetor.drama.datacenter

/** The answer of a red-envelope award request, as the backend sent it. */
class DramaPage {
    var awardResult: String? = null
}
