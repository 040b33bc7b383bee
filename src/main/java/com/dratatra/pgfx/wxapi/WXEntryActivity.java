package com.dratatra.pgfx.wxapi;

public class WXEntryActivity extends com.syvetor.basis.wx.WXEntryActivity {

}
