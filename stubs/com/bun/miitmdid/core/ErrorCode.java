// Stand-in for the MSA OAID SDK's ErrorCode (not served): the init code that says the OAID comes later through the
// listener; DeviceIdProvider's failure reasons (1008611-1008613, 1008615) leave it out.
package com.bun.miitmdid.core;

public class ErrorCode {
    public static final int INIT_ERROR_RESULT_DELAY = 1008614;
}
