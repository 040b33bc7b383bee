/*
 * Holds one ad click: the package name of the clicked ad's app, the click time and a free label,
 * with a getter and setter for each. Gson maps the first two fields to the JSON keys
 * adAppPackageName and clickTime. isClickExpired measures the age of the click against the current
 * clock, so it only means something once the click time has been set.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class AdClickRecord {
    @SerializedName("adAppPackageName")
    private String adAppPackageName;
    @SerializedName("clickTime")
    private long clickTime;
    /**
     * Has no SerializedName, so Gson keys it by the field name label; toString leaves it out.
     */
    private String label;

    public void setAdAppPackageName(String adAppPackageName) {
        long l = System.currentTimeMillis();
        this.adAppPackageName = adAppPackageName;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847342L) {
            System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                    new byte[]{}));
        }
    }

    public long getClickTime() {
        long l = System.currentTimeMillis();
        long result = this.clickTime;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847342L) {
            System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public void setClickTime(long clickTime) {
        long l = System.currentTimeMillis();
        this.clickTime = clickTime;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847342L) {
            System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                    new byte[]{}));
        }
    }

    public boolean isClickExpired() {
        long l = System.currentTimeMillis();
        // 3 * 24 * 60 * 60 is 259200 as an int, and the 1000L factor makes 259,200,000 ms (three
        // days) as a long. The bound is inclusive, so a click exactly three days old is expired.
        // An unset clickTime of 0 is expired against any current clock. A future clickTime gives a
        // negative difference and is not expired.
        boolean result = System.currentTimeMillis() - clickTime >= 3 * 24 * 60 * 60 * 1000L;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847342L) {
            System.out.println(elapsed +
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getLabel() {
        long l = System.currentTimeMillis();
        String result = label;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847342L) {
            System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public String getAdAppPackageName() {
        long l = System.currentTimeMillis();
        String result = adAppPackageName;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847342L) {
            System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public void setLabel(String label) {
        long l = System.currentTimeMillis();
        this.label = label;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847342L) {
            System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public String toString() {
        long l = System.currentTimeMillis();
        // Joins decrypted fragments with the package name, a single quote after it, the click time
        // and a closing brace.
        String result = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) +
                adAppPackageName + '\'' +
                StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + clickTime +
                '}';
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847342L) {
            System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}
