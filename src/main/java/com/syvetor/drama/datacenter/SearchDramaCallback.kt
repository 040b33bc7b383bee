package com.syvetor.drama.datacenter

import unnamed.DramaItem
import unnamed.ThreadUtils2

class SearchDramaCallback(private val dramaName: String,
                          private val dramaItemResult: MutableList<DramaItem>,
                          private val callback: (List<DramaItem>) -> Unit) : (List<DramaItem>) -> Unit {

    override fun invoke(dramaItemList: List<DramaItem>) {
        // Matches are appended, not replaced, so entries already in dramaItemResult stay, and a
        // second invocation adds duplicates.
        match(dramaName, dramaItemList, dramaItemResult)
        ThreadUtils2.runOnMainThreadNow({ deliverResult(callback, dramaItemResult) })
    }

    private fun deliverResult(cb: (List<DramaItem>) -> Unit, dramaItemResult: MutableList<DramaItem>) {
        cb.invoke(dramaItemResult)
    }

    private fun match(dramaName: String, all: List<DramaItem>, matched: MutableList<DramaItem>) {
        all.forEach {
            val drama = it.gzdpDrama
            if (drama != null) {
                val title = drama.title
                // Case-sensitive substring match; items with a null gzdpDrama are skipped.
                if (title.contains(dramaName)) {
                    matched.add(it)
                }
            }
        }
    }
}
