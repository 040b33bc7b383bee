package com.talratra.guang.debugtools.model;

/** The setting one item of a debug panel page reads and writes. */
public interface IDebugModelItemSetting {
}
