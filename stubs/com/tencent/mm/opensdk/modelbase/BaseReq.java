// Stand-in for the WeChat open SDK BaseReq (the served AAR fails bytecode verification under this JVM).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
