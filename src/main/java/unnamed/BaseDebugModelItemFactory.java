/*
 * Builds a debug model item in two steps: a subclass creates the item from a setting in
 * createItem, then buildItem attaches that same setting to the new item before returning it.
 */
package unnamed;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

public abstract class BaseDebugModelItemFactory<T extends IDebugModelItemSetting>{

    public DebugModelItem buildItem(T t){
        long startTime = System.currentTimeMillis();

        DebugModelItem<T> item = createItem(t);
        // Runs after createItem, so whatever setting a subclass stored during creation is replaced
        // by the argument passed here.
        item.setIDebugModelItemSetting(t);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589848378L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return item;
    }

    public abstract DebugModelItem<T> createItem(T t);
}
