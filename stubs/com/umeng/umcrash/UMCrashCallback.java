// Stand-in for the Umeng crash SDK UMCrashCallback (not served): extra text the app adds to a crash report.
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
