package com.talratra.guang.debugtools.model.subitem;

/**
 * One entry of an expandable debug-panel list.
 */
public class ExpandItem {
}
