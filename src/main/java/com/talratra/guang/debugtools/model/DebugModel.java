package com.talratra.guang.debugtools.model;

import android.content.Context;

import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/** One page of the debug panel: a title and its items (or what opening it runs). */
public class DebugModel {
    private final Context context;
    private final String title;
    private final Runnable onOpen;
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(Context context, String title, Runnable onOpen) {
        this.context = context;
        this.title = title;
        this.onOpen = onOpen;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(context, title, null);
    }

    /** A page that runs onOpen when it is opened instead of listing items. */
    public static DebugModel newDebugModel(Context context, String title, Runnable onOpen) {
        return new DebugModel(context, title, onOpen);
    }

    public DebugModel appendItem(DebugModelItem item) {
        items.add(item);
        return this;
    }

    /** The items the panel lists on this page. */
    public List<DebugModelItem> getItems() {
        return items;
    }
}
