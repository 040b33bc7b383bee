// Stand-in content of the Baidu CPU stand-ins: items read from cpu_catalog.tsv beside this class, as IBasicCPUData.
package com.baidu.mobads.sdk.api;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CpuCatalog implements IBasicCPUData {
    static final List<CpuCatalog> ITEMS = new ArrayList<>();

    static {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                CpuCatalog.class.getResourceAsStream("cpu_catalog.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isEmpty() && !line.startsWith("#")) ITEMS.add(new CpuCatalog(line.split("\t")));
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in catalog cpu_catalog.tsv not readable", e);
        }
    }

    final String type, id, title, author, image, updateTime;
    final int duration, playCounts, commentCounts;

    private CpuCatalog(String[] f) {
        type = f[0]; id = f[1]; title = f[2]; author = f[3]; image = f[4];
        duration = Integer.parseInt(f[5]); playCounts = Integer.parseInt(f[6]); commentCounts = Integer.parseInt(f[7]);
        updateTime = f[8];
    }

    /** Page page (from 1) of size items; past the end the list is empty. */
    static List<IBasicCPUData> page(int page, int size) {
        List<IBasicCPUData> result = new ArrayList<>();
        // Pages below 1 are treated as page 1 and sizes below 1 as size 1, so a bad argument still
        // yields items.
        long from = (long) Math.max(0, page - 1) * Math.max(1, size);
        for (long i = from; i < ITEMS.size() && i < from + Math.max(1, size); i++) result.add(ITEMS.get((int) i));
        return result;
    }

    @Override public String getType() { return type; }
    @Override public String getTitle() { return title; }
    @Override public String getAuthor() { return author; }
    @Override public String getImage() { return image; }
    @Override public List<String> getImageUrls() { return Collections.singletonList(image); }
    @Override public List<String> getSmallImageUrls() { return Collections.singletonList(image); }
    @Override public String getThumbUrl() { return image; }
    @Override public String getVUrl() { return type.equals("video") ? "stub://baidu/cpu/video/" + id : ""; }
    @Override public int getDuration() { return duration; }
    @Override public int getPlayCounts() { return playCounts; }
    @Override public int getCommentCounts() { return commentCounts; }
    @Override public String getUpdateTime() { return updateTime; }
    @Override public String getLabel() { return type.equals("ad") ? "AD" : ""; }
    /**
     * The hot word, score and app-download fields are fixed empty, zero or false in this stub,
     * where the SDK reports each item's own values.
     */
    @Override public String getHotWord() { return ""; }
    @Override public double getScore() { return 0; }
    @Override public boolean isNeedDownloadApp() { return false; }
    @Override public String getBrandName() { return author; }
    @Override public String getAppPackageName() { return ""; }
    @Override public String getAppPermissionUrl() { return ""; }
    @Override public String getAppPrivacyUrl() { return ""; }
    @Override public String getAppPublisher() { return ""; }
    @Override public String getAppVersion() { return ""; }

    @Override public String toString() { return type + ":" + id; }
}
