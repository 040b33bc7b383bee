// Stand-in for the Umeng share SDK SHARE_MEDIA (not served): the sign-in platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
