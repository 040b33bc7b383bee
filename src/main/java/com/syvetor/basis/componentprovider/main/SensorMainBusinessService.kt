package com.syvetor.basis.componentprovider.main

/** Base of the business module's main service: the module overrides what it handles. */
abstract class SensorMainBusinessService : IMainBusinessService {
    override fun enterShowProcess() {
    }
}
