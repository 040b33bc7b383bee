/*
 * Holds eCPM settings that fastjson binds from two JSON lists. One list is keyed by ad type and
 * the other by ad platform plus code id, and each entry carries an eCPM string and an execution
 * time. Both entry classes implement raw Comparable. They compare identity fields first and, when
 * those match, order by execTime descending so the newest entry comes first. Entries whose
 * identity fields differ compare as 1 no matter which one is the receiver.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class EcpmConfig {
    /**
     * The JSONField names equal the field names, so JSON keys bind to these public fields one to
     * one.
     */
    @JSONField(name = "seriesEcpmList")
    public List<SeriesEcpm> seriesEcpmList;

    @JSONField(name = "adIdEcpmList")
    public List<AdIdEcpm> adIdEcpmList;


    /**
     * Raw Comparable makes compareTo take Object and cast it. Comparing against any other type
     * throws ClassCastException.
     */
    public static class AdIdEcpm implements Comparable {
        @JSONField(name = "adPlatform")
        public String adPlatform;

        @JSONField(name = "codeId")
        public String codeId;

        /**
         * The eCPM value is kept as text; nothing in this class parses it.
         */
        @JSONField(name = "ecpm")
        public String ecpm;

        /**
         * execTime only orders entries whose platform and code id both match.
         */
        @JSONField(name = "execTime")
        public long execTime;

        @Override
        public int compareTo(Object o) {
            long currentTimeMillis = System.currentTimeMillis();
            int compareFields = compareFields((AdIdEcpm) o);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1708589847241L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return compareFields;
        }

        public int compareFields(AdIdEcpm adIdEcpm) {
            long currentTimeMillis = System.currentTimeMillis();
            // The same reference returns 0 before any field is read.
            if (this == adIdEcpm) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1708589847241L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            } else if (!this.adPlatform.equals(adIdEcpm.adPlatform)) {
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1708589847241L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1;
            } else if (!this.codeId.equals(adIdEcpm.codeId)) {
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis4 > 1708589847241L) {
                    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1;
            } else {
                // Arguments are reversed so that a larger execTime sorts first. For example,
                // this.execTime 200 against 100 gives Long.compare(100, 200) = -1, so this entry
                // comes first.
                int compare = Long.compare(adIdEcpm.execTime, this.execTime);
                long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis5 > 1708589847241L) {
                    System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return compare;
            }
        }
    }


    public static class SeriesEcpm implements Comparable {
        /**
         * adType is the only identity field, so entries with equal adType are ordered purely by
         * execTime.
         */
        @JSONField(name = "adType")
        public int adType;

        @JSONField(name = "ecpm")
        public String ecpm;

        @JSONField(name = "execTime")
        public long execTime;

        @Override
        public int compareTo(Object o) {
            long currentTimeMillis = System.currentTimeMillis();
            int compareFields = compareFields((SeriesEcpm) o);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1708589847242L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return compareFields;
        }

        public int compareFields(SeriesEcpm seriesEcpm) {
            long currentTimeMillis = System.currentTimeMillis();
            if (this == seriesEcpm) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1708589847242L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            } else if (this.adType != seriesEcpm.adType) {
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1708589847242L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1;
            } else {
                // Reversed like the other class: execTime 50 against 80 gives Long.compare(80, 50)
                // = 1, so the entry with 80 comes first.
                int compare = Long.compare(seriesEcpm.execTime, this.execTime);
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis4 > 1708589847242L) {
                    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return compare;
            }
        }
    }
}
