package com.syvetor.basis.componentprovider.account.alipay

/** Result of an Alipay authorisation: the Alipay user id and the auth code to bind. */
class AlipayAuthBean(@JvmField var aliUserId: String?, @JvmField var aliOpenId: String?)
