// Stand-in for the WeChat open SDK ConstantsAPI (the served AAR fails bytecode verification under this JVM).
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
