/*
 * Holds a record with a name, label, title, status, count, ratio, a detail listener and a map of
 * named scores. Records are made through the nested Builder, whose build step copies each builder
 * field into a new record through the static setters. Status decides activity: isActive treats
 * only 1 as active, and both hasScores and hasNoScores depend on it. Static helpers test and name
 * the four type codes. Every method times its own body and prints the elapsed milliseconds with a
 * decoded suffix only when they exceed a fixed threshold, and it returns the same value either
 * way.
 */
package unnamed;

import java.util.Map;

public class ScoreRecord {
    private String name;

    /**
     * These type codes are read by isOne and typeName and are separate from the status field.
     */
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    private String label;

    private String title;
    /**
     * Only 1 counts as active in isActive, so the default 0 from an unset builder makes a record
     * inactive.
     */
    private int status;
    private AdLoaderListener detail;
    private int count;
    /**
     * The field is boxed, so it can be null when withRatio was never called.
     */
    private Double ratio;
    /**
     * hasScores and hasNoScores treat a null map and an empty map alike.
     */
    private Map<String, Double> scores;

    /**
     * True only for an active record with at least one score entry: status 1 with one entry gives
     * true, and status 1 with an empty map gives false.
     */
    public boolean hasScores() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isHaveScore = false;
        if (this.isActive() && this.getScores() != null && this.getScores().size() != 0) {
            isHaveScore = true;
        }

        // The timing check only decides whether to print and does not change the result.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if( elapsed > 1708589847239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isHaveScore;
    }

    /**
     * This is not the negation of hasScores, because both return false for an inactive record:
     * status 0 with a null map gives false here and in hasScores.
     */
    public boolean hasNoScores() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isNoScore = false;
        // The null test comes first, so size() is never called on a null map.
        if (this.isActive() && (this.getScores() == null || this.getScores().size() == 0)) {
            isNoScore = true;
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if( elapsed > 1708589847239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isNoScore;
    }

    /**
     * Used by hasScores and hasNoScores; any status other than 1, including negative values,
     * counts as inactive.
     */
    public boolean isActive() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean active = this.status == 1;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if( elapsed > 1708589847239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return active;
    }

    /**
     * Despite its parameter name, this compares a type code with TYPE_ONE: isOne(1) is true, while
     * isOne(0) and isOne(3) are false.
     */
    public static boolean isOne(int ratio) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean is = ratio == TYPE_ONE;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if( elapsed > 1708589847239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return is;
    }

    /**
     * Maps each of the codes 0 to 3 to its decoded name; any other code, such as 4 or -1, keeps
     * the initial empty string.
     */
    public static String typeName(int ration) {
        long currentTimeMillis = System.currentTimeMillis();
        String typeName = "";
        if (ration == TYPE_ZERO) {
            typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ration == TYPE_ONE) {
            typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ration == TYPE_TWO) {
            typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ration == TYPE_THREE) {
            typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if( elapsed > 1708589847239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return typeName;
    }

    /**
     * Returns the boxed field, which may be null, so unboxing it without a check can throw
     * NullPointerException.
     */
    public Double getRatio() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if( elapsed > 1708589847239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ratio;
    }

    /**
     * Returns the raw status value; isActive is the method that tests it for 1.
     */
    public int getStatus() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if( elapsed > 1708589847239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return status;
    }

    /**
     * The plain getters return the field as stored, which is null when the builder never set it.
     */
    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if( elapsed > 1708589847239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * Returns the stored map itself, so changes a caller makes to it also change what hasScores
     * and hasNoScores see.
     */
    public Map<String, Double> getScores() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if( elapsed > 1708589847239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scores;
    }

    public int getCount() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if( elapsed > 1708589847239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public String getName() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if( elapsed > 1708589847239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    public String getLabel() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if( elapsed > 1708589847239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    /**
     * Returns the listener reference passed to withDetail or setDetail, which may be null.
     */
    public AdLoaderListener getDetail() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if( elapsed > 1708589847239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return detail;
    }

    /**
     * The static setters take the target record and return the value they stored, so build can
     * call them in sequence; a null record throws NullPointerException.
     */
    public static String setName(ScoreRecord record, String value) {
        long currentTimeMillis = System.currentTimeMillis();
        record.name = value;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if( elapsed > 1708589847239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static Double setRatio(ScoreRecord record, Double value) {
        long currentTimeMillis = System.currentTimeMillis();
        record.ratio = value;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if( elapsed > 1708589847239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String setTitle(ScoreRecord record, String value) {
        long currentTimeMillis = System.currentTimeMillis();
        record.title = value;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if( elapsed > 1708589847239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Storing 1 makes isActive true from then on, and any other value makes it false.
     */
    public static int setStatus(ScoreRecord record, int value) {
        long currentTimeMillis = System.currentTimeMillis();
        record.status = value;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if( elapsed > 1708589847239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * The raw Map parameter is assigned to the typed field unchecked, so its keys and values get
     * no type check here.
     */
    public static Map setScores(ScoreRecord record, Map value) {
        long currentTimeMillis = System.currentTimeMillis();
        record.scores = value;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if( elapsed > 1708589847239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static int setCount(ScoreRecord record, int value) {
        long currentTimeMillis = System.currentTimeMillis();
        record.count = value;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if( elapsed > 1708589847239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String setLabel(ScoreRecord record, String value) {
        long currentTimeMillis = System.currentTimeMillis();
        record.label = value;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if( elapsed > 1708589847239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * build also uses this to copy the listener, and it replaces any listener the record held
     * before.
     */
    public static AdLoaderListener setDetail(ScoreRecord record, AdLoaderListener value) {
        long currentTimeMillis = System.currentTimeMillis();
        record.detail = value;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if( elapsed > 1708589847239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * This is the only way to get a Builder, because the Builder constructor is private.
     */
    public static Builder builder() {
        long currentTimeMillis = System.currentTimeMillis();
        Builder builder = new Builder();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if( elapsed > 1708589847239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Mirrors every record field; values left unset stay null or 0, and build copies them that
     * way.
     */
    public static final class Builder {
        private String label;
        private AdLoaderListener detail;
        private String title;
        private int status;
        private Double ratio;
        private int count;
        private String name;
        private Map<String, Double> scores;

        private Builder() {
        }

        /**
         * Each with-method stores one value and returns this, so calls can be chained in any
         * order; a later call for the same field replaces the earlier value.
         */
        public Builder withName(String name) {
            long currentTimeMillis = System.currentTimeMillis();
            this.name = name;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if( elapsed > 1708589847239L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The count is an int, so an unset count builds as 0.
         */
        public Builder withCount(int val) {
            long currentTimeMillis1 = System.currentTimeMillis();
            this.count = val;
            long elapsed = System.currentTimeMillis() - currentTimeMillis1;
            if( elapsed > 1708589847239L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the map reference rather than a copy, so the built record shares the map with the
         * caller.
         */
        public Builder withScores(Map<String, Double> val) {
            long currentTimeMillis = System.currentTimeMillis();
            this.scores = val;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if( elapsed > 1708589847239L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder withDetail(AdLoaderListener val) {
            long currentTimeMillis = System.currentTimeMillis();
            this.detail = val;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if( elapsed > 1708589847239L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder withLabel(String val) {
            long currentTimeMillis = System.currentTimeMillis();
            this.label = val;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if( elapsed > 1708589847239L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Pass 1 here to build a record that isActive, hasScores and hasNoScores treat as active.
         */
        public Builder withStatus(int val) {
            long currentTimeMillis = System.currentTimeMillis();
            this.status = val;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if( elapsed > 1708589847239L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Null is allowed and builds a record whose getRatio returns null.
         */
        public Builder withRatio(Double val) {
            long currentTimeMillis = System.currentTimeMillis();
            this.ratio = val;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if( elapsed > 1708589847239L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder withTitle(String val) {
            long currentTimeMillis = System.currentTimeMillis();
            this.title = val;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if( elapsed > 1708589847239L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Each call makes a new record, so one builder can build several records, and they all
         * hold the same scores map and detail references.
         */
        public ScoreRecord build() {
            long currentTimeMillis = System.currentTimeMillis();
            ScoreRecord record = new ScoreRecord();
            // The eight fields are independent of each other, so the order of these setter calls
            // does not affect the result.
            ScoreRecord.setDetail(record, this.detail);
            ScoreRecord.setRatio(record, this.ratio);
            ScoreRecord.setScores(record, this.scores);
            ScoreRecord.setCount(record, this.count);
            ScoreRecord.setName(record, this.name);
            ScoreRecord.setLabel(record, this.label);
            ScoreRecord.setTitle(record, this.title);
            ScoreRecord.setStatus(record, this.status);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if( elapsed > 1708589847239L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Later calls on this builder do not change the returned record, although edits to the
            // shared map do show up in it.
            return record;
        }
    }
}
