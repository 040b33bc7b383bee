package com.syvetor.basis.bean;

/**
 * One entry of the first-splash timeout config: the user group and the timeout, in seconds, for it.
 */
public class FirstSplashTimeoutBean {
    public Integer userGroup;
    public Integer timeout;
}
