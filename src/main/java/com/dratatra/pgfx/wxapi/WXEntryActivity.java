/*
 * Subclasses the shared entry activity and adds no members, so all of its behavior is inherited.
 */
package com.dratatra.pgfx.wxapi;

public class WXEntryActivity extends com.talratra.guang.pack.activity.WXEntryActivity {

}
