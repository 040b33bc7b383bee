package com.syvetor.web.webviewcache;

/**
 * Cache policies a request can ask for in its cache header (sent as the ordinal).
 */
public enum GZCacheType {
    NORMAL,
    GZ_REVIEW_FORCE
}
