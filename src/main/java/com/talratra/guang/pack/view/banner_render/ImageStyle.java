package com.talratra.guang.pack.view.banner_render;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 横幅图片的展示样式（ImageContainerLoader.STYLE_DEFAULT 为默认样式）
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ImageStyle {
}
