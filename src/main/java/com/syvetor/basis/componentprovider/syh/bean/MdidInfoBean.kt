package com.syvetor.basis.componentprovider.syh.bean

/** Device ids from the MSA (mdid) SDK. */
class MdidInfoBean(val oaid: String?, val cdid: String? = null)
