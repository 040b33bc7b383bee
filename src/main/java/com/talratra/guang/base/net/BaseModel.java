package com.talratra.guang.base.net;

/** Base of the models the SDK's API answers are parsed into: whether the call succeeded and its error code. */
public class BaseModel {
    private boolean success;
    private int code;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
