package com.syvetor.drama.a

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import unnamed.StringDecoder

internal class AHighEcpmPool private constructor() {

    private val dramas: MutableList<AHighEcpmDramaA> = mutableListOf()

    fun loadAll() {
        dramas.forEach {
            it.loadAd()
        }
    }

    /**
     * Plain list: the same lambda can be added twice and is then called twice per event.
     */
    private val listeners: MutableList<(AHighEcpmDramaA) -> Unit> = mutableListOf()

    /**
     * Only removes the given lambda instance, so callers must keep the reference they passed to
     * addListener.
     */
    fun removeListener(b: ((AHighEcpmDramaA) -> Unit)) {
        listeners.remove(b)
    }

    fun addListener(b: ((AHighEcpmDramaA) -> Unit)) {
        listeners.add(b)
    }

    val validCaches: Set<ValidCache>
        get() {
            // The fold starts from a sorted set, so entries that compare equal across slots are
            // kept once. ValidCache therefore has to be comparable.
            val valids = dramas.fold(
                sortedSetOf<ValidCache>(),
                {
                    acc, it ->
                    val validCaches = ComponentManager.instance
                        .getSyhService()
                        .getAllValidCache(it.positionId, 6)
                    if (validCaches.isNotEmpty()) {
                        acc.addAll(validCaches)
                    }
                    acc
                }
            )
            return valids
        }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so every thread gets the same single pool.
         */
        private val instanceLazy: Lazy<AHighEcpmPool> = lazy { AHighEcpmPool() }
        val instance: AHighEcpmPool
            get() = instanceLazy.value
    }

    /**
     * Iterates the shared list directly, so a listener must not add or remove listeners while it
     * is being called.
     */
    private val adLoadedCallback: ((AHighEcpmDramaA) -> Unit) = {
        for (listener in listeners) {
            listener(it)
        }
    }

    /**
     * Four slots, each created with its own position id and the shared fan-out callback.
     */
    init {
        dramas.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adLoadedCallback))
        dramas.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adLoadedCallback))
        dramas.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adLoadedCallback))
        dramas.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adLoadedCallback))
    }
}
