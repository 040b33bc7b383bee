/*
 * A mutable bean with no checks, read and written only through its getters and setters. Every
 * reference field, including info, stays null until it is set, and active stays false. SessionInfo
 * is a nested bean of the same kind, which the outer object holds as info.
 */
package unnamed;

/**
 * 第三方登录结果：level 为 0 表示成功（负数为失败），host 为失败说明
 */
public class ClientSession {

    private int level;
    private String host;
    /**
     * ClientSession never creates this object, so getInfo returns null until setInfo is called.
     * Callers must check for null before reading version, vendor or label.
     */
    private SessionInfo info;
    private String path;
    private String email;
    private String userName;
    private boolean active;

    public static class SessionInfo {
        private int version;
        private String vendor;
        private String label;

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getVendor() {
            return vendor;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    /**
     * The test is only against 0, so a new object with no setLevel call also reports true. Any
     * nonzero value, positive or negative, reports false.
     */
    public boolean isLevelZero() {
        return level == 0;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public SessionInfo getInfo() {
        return info;
    }

    public void setInfo(SessionInfo info) {
        this.info = info;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
