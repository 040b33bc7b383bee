/*
 * Pairs a content type with a hook for releasing the object.
 */
package unnamed;

import com.talratra.guang.content.base.ContentType;

/**
 * 内容模块里按内容类型区分、需要释放的对象
 */
public interface Typed {
    ContentType getType();

    void onDestroy();
}
