package com.syvetor.drama.web;

/**
 * An area of the page, in dp from the page's top left, whose touches the native views below take.
 */
public class DisableTouchAreaBean {
    public float x;
    public float y;
    public float w;
    public float h;
}
