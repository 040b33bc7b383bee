package com.syvetor.basis.componentprovider.syh.bean

/** A loaded, still valid ad in a position's cache pool, with the eCPM it was bid at; sorted by eCPM, highest first. */
class ValidCache(val poolKey: String, val ecpm: Double, val value: Double) : Comparable<ValidCache> {
    override fun compareTo(other: ValidCache): Int {
        val byEcpm = other.ecpm.compareTo(ecpm)
        return if (byEcpm != 0) byEcpm else poolKey.compareTo(other.poolKey)
    }
}
