/*
 * Reuses the same inherited entry activity as its sibling class and adds nothing of its own.
 */
package com.dratatra.pgfx.wxapi;

public class WXPayEntryActivity extends com.talratra.guang.pack.activity.WXEntryActivity {

}
