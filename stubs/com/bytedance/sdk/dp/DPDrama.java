// Stand-in for one drama of the Pangle drama SDK (com.bytedance.sdk.dp.DPDrama), filled from the stand-in catalog.
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    public String title;
    public String coverImage;
    public int status;
    public int total;
    public int index = 1;
    public String type;
    public String desc;
    public String scriptName;
    public String scriptAuthor;
    /** First locked episode (0: none), from the catalog. */
    int lockFrom;

    DPDrama copy() {
        DPDrama d = new DPDrama();
        d.id = id; d.title = title; d.coverImage = coverImage; d.status = status; d.total = total; d.index = index;
        d.type = type; d.desc = desc; d.scriptName = scriptName; d.scriptAuthor = scriptAuthor; d.lockFrom = lockFrom;
        return d;
    }

    @Override public String toString() { return "DPDrama" + id; }
}
