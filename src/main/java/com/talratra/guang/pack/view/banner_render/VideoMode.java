package com.talratra.guang.pack.view.banner_render;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 视频放入横幅容器的方式：0 按容器宽度自适应高度，1 按视频宽高比调整
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VideoMode {
}
