/*
 * Mutable holder for one view's state: title and subtitle strings, the selected, clickable,
 * focusable, enabled and pinned flags, an int position, a dimensions array, a JSON object, a
 * ViewCallback and a container ViewGroup. Each field is set and read on its own through a plain
 * setter and getter, with no checks or cross-field rules. The JSON field is the only one with more
 * than one path: mergeJsonData, markJsonTrue, clearJsonData and the getConfig/setConfig pair all
 * touch the same object. Nothing is synchronized, so callers on different threads must order their
 * own access.
 */
package unnamed;

import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewStateStore {
    private boolean selected;
    private String title;
    private String subtitle;
    private boolean clickable;
    private boolean focusable;
    private boolean enabled;
    private boolean pinned;
    private int position;
    /**
     * Stored exactly as passed, with no length check and no copy, so an array the caller later
     * edits changes what getDimensions returns.
     */
    private int[] dimensions;
    /**
     * Shared by getJsonData and getConfig, so a write through either path is visible through the
     * other; starts null until merged, marked or set.
     */
    private JSONObject jsonData;
    private ViewCallback callback;
    private ViewGroup container;

    /**
     * Only pinned and selected are set explicitly; the other flags still start false, position
     * starts at 0 and every reference field starts null.
     */
    public ViewStateStore() {
        this.pinned = false;
        this.selected = false;
    }

    public void clearJsonData() {
        // Elapsed time is measured around the work and printed with a decoded suffix only when it
        // exceeds the fixed threshold; the other timed methods use the same pattern, while
        // getConfig and setConfig do not.
        long jsonData1 = System.currentTimeMillis();
         // After this, the next mergeJsonData adopts its argument rather than copying into it, and
         // markJsonTrue starts from a new empty object.
         jsonData = null;
        long jsonData2 = System.currentTimeMillis() - jsonData1;
        if (jsonData2 > 1708589847438L) {
            System.out.println(jsonData2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean getSelected() {
        long selected1 = System.currentTimeMillis();
        boolean selected = this.selected;
        long selected2 = System.currentTimeMillis() - selected1;
        if (selected2 > 1708589847438L) {
            System.out.println(selected2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selected;
    }

    public void mergeJsonData(JSONObject json) {
        long jsonData1 = System.currentTimeMillis();
        // Reading the field once into a local lets the null test and the copy work on the same
        // reference.
        JSONObject current = this.jsonData;
        if (current == null) {
            // With no current object the argument itself is kept, not a copy, so later edits by
            // the caller show through getJsonData; passing null here leaves the field null.
            this.jsonData = json;
        } else {
            // An existing object keeps its identity: the incoming object and the current one go to
            // ReportUtils2.copyJson, and this.jsonData is not reassigned, so references handed out
            // earlier stay valid.
            ReportUtils2.copyJson(json, current);
        }
        long jsonData2 = System.currentTimeMillis() - jsonData1;
        if (jsonData2 > 1708589847438L) {
            System.out.println(jsonData2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setEnabled(boolean value) {
        long enabled1 = System.currentTimeMillis();
        this.enabled = value;
        long enabled2 = System.currentTimeMillis() - enabled1;
        if (enabled2 > 1708589847438L) {
            System.out.println(enabled2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setCallback(ViewCallback viewCallback) {
        long callback1 = System.currentTimeMillis();
        this.callback = viewCallback;
        long callback2 = System.currentTimeMillis() - callback1;
        if (callback2 > 1708589847438L) {
            System.out.println(callback2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean getPinned() {
        long pinned1 = System.currentTimeMillis();
        boolean bool = this.pinned;
        long pinned2 = System.currentTimeMillis() - pinned1;
        if (pinned2 > 1708589847438L) {
            System.out.println(pinned2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bool;
    }

    /**
     * Returns whatever setPosition last stored, or 0 if it was never called; setPosition checks no
     * range, so negative values come back unchanged.
     */
    public int getPosition() {
        long position1 = System.currentTimeMillis();
        int position = this.position;
        long position2 = System.currentTimeMillis() - position1;
        if (position2 > 1708589847438L) {
            System.out.println(position2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return position;
    }

    public void setSubtitle(String str) {
        long subtitle1 = System.currentTimeMillis();
        this.subtitle = str;
        long subtitle2 = System.currentTimeMillis() - subtitle1;
        if (subtitle2 > 1708589847438L) {
            System.out.println(subtitle2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setPinned(boolean value) {
        long pinned1 = System.currentTimeMillis();
        this.pinned = value;
        long pinned2 = System.currentTimeMillis() - pinned1;
        if (pinned2 > 1708589847438L) {
            System.out.println(pinned2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSelected(boolean value) {
        long selected1 = System.currentTimeMillis();
        this.selected = value;
        long selected2 = System.currentTimeMillis() - selected1;
        if (selected2 > 1708589847438L) {
            System.out.println(selected2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setTitle(String str) {
        long title1 = System.currentTimeMillis();
        this.title = str;
        long title2 = System.currentTimeMillis() - title1;
        if (title2 > 1708589847438L) {
            System.out.println(title2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ViewGroup getContainer() {
        long container1 = System.currentTimeMillis();
        ViewGroup viewGroup = this.container;
        long container2 = System.currentTimeMillis() - container1;
        if (container2 > 1708589847438L) {
            System.out.println(container2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * Returns the live object, not a snapshot, so a caller that edits it changes this store's
     * state.
     */
    public JSONObject getJsonData() {
        long jsonData1 = System.currentTimeMillis();
        JSONObject json = this.jsonData;
        long jsonData2 = System.currentTimeMillis() - jsonData1;
        if (jsonData2 > 1708589847438L) {
            System.out.println(jsonData2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    public void markJsonTrue() {
        long jsonData1 = System.currentTimeMillis();
        // Creating the object lazily lets the put below succeed even when no data has been merged
        // or set yet; the new object is kept even if the put fails.
        if (this.jsonData == null) {
            this.jsonData = new JSONObject();
        }
        // The flag is stored as boolean true under a key built by StringDecoder.decode, replacing
        // any earlier value under that key.
        try {
            this.jsonData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), true);
        } catch (JSONException e) {
            // A JSONException is only printed, so the method always returns normally and callers
            // cannot tell whether the flag was written.
            e.printStackTrace();
        }
        long jsonData2 = System.currentTimeMillis() - jsonData1;
        if (jsonData2 > 1708589847438L) {
            System.out.println(jsonData2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored array itself, so writes into it change this store's dimensions; the
     * result is null until setDimensions is called.
     */
    public int[] getDimensions() {
        long dimensions1 = System.currentTimeMillis();
        int[] values = this.dimensions;
        long dimensions2 = System.currentTimeMillis() - dimensions1;
        if (dimensions2 > 1708589847438L) {
            System.out.println(dimensions2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return values;
    }

    public void setFocusable(boolean value) {
        long focusable1 = System.currentTimeMillis();
        this.focusable = value;
        long focusable2 = System.currentTimeMillis() - focusable1;
        if (focusable2 > 1708589847438L) {
            System.out.println(focusable2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean getEnabled() {
        long enabled1 = System.currentTimeMillis();
        boolean value = this.enabled;
        long enabled2 = System.currentTimeMillis() - enabled1;
        if (enabled2 > 1708589847438L) {
            System.out.println(enabled2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setPosition(int i) {
        long position1 = System.currentTimeMillis();
        this.position = i;
        long position2 = System.currentTimeMillis() - position1;
        if (position2 > 1708589847438L) {
            System.out.println(position2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean getFocusable() {
        long focusable1 = System.currentTimeMillis();
        boolean value = this.focusable;
        long focusable2 = System.currentTimeMillis() - focusable1;
        if (focusable2 > 1708589847438L) {
            System.out.println(focusable2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Only the reference is kept; nothing here adds, removes or inspects the container's child
     * views.
     */
    public void setContainer(ViewGroup viewGroup) {
        long container1 = System.currentTimeMillis();
        this.container = viewGroup;
        long container2 = System.currentTimeMillis() - container1;
        if (container2 > 1708589847438L) {
            System.out.println(container2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null until setCallback is called; the store never invokes the callback itself.
     */
    public ViewCallback getCallback() {
        long callback1 = System.currentTimeMillis();
        ViewCallback viewCallback = this.callback;
        long callback2 = System.currentTimeMillis() - callback1;
        if (callback2 > 1708589847438L) {
            System.out.println(callback2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewCallback;
    }

    public boolean getClickable() {
        long clickable1 = System.currentTimeMillis();
        boolean value = this.clickable;
        long clickable2 = System.currentTimeMillis() - clickable1;
        if (clickable2 > 1708589847438L) {
            System.out.println(clickable2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getTitle() {
        long title1 = System.currentTimeMillis();
        String str = this.title;
        long title2 = System.currentTimeMillis() - title1;
        if (title2 > 1708589847438L) {
            System.out.println(title2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public void setClickable(boolean value) {
        long clickable1 = System.currentTimeMillis();
        this.clickable = value;
        long clickable2 = System.currentTimeMillis() - clickable1;
        if (clickable2 > 1708589847438L) {
            System.out.println(clickable2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSubtitle() {
        long subtitle1 = System.currentTimeMillis();
        String str = this.subtitle;
        long subtitle2 = System.currentTimeMillis() - subtitle1;
        if (subtitle2 > 1708589847438L) {
            System.out.println(subtitle2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /** 请求带来的额外配置即此处的 JSON 数据 */
    public JSONObject getConfig() {
        // Same field as getJsonData, read without the timing check.
        return this.jsonData;
    }

    public void setConfig(JSONObject config) {
        // Replaces the whole object, null included; after a null, the next mergeJsonData adopts
        // its argument instead of copying into it.
        this.jsonData = config;
    }

    public void setDimensions(int[] values) {
        long dimensions1 = System.currentTimeMillis();
        this.dimensions = values;
        long dimensions2 = System.currentTimeMillis() - dimensions1;
        if (dimensions2 > 1708589847438L) {
            System.out.println(dimensions2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
