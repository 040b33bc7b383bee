package unnamed;

/** One file to download: its address, the name it is kept under, and whether its progress shows as a notification. */
public class CacheEntryKey {
    private String url;
    private String fileName;
    private boolean showNotification;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** The name the file is kept under. */
    public String getKey() {
        return fileName;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public boolean isShowNotification() {
        return showNotification;
    }
}
