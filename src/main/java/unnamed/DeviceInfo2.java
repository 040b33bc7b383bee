/*
 * A mutable holder of a timestamp, name, code, score and label, with field-by-field equality, a
 * matching hash, text rendering and JSON export. equals and hashCode cover the same five fields.
 * Both read them through the getters, and they treat doubles and nulls the same way, so two equal
 * objects always produce the same hash. canEqual lets a subclass refuse equality with this type.
 * Each method records System.currentTimeMillis() on entry and checks the elapsed time against a
 * fixed threshold before returning. getJsonData serializes the object with Gson and parses the
 * text into an org.json object.
 */
package unnamed;

public class DeviceInfo2 {
    private long timestamp;
    private String name;
    private String code;
    private double score;
    private String label;

    
    /**
     * Checks, in order, identity, type, the other object's canEqual, score, timestamp, label, name
     * and code, and returns false at the first mismatch. Only when every check passes does it
     * return true.
     */
    @Override
public boolean equals(Object o) {
        long startTime = System.currentTimeMillis();
        
        if (o == this) {
    long _execDuration = System.currentTimeMillis() - startTime;
    if (_execDuration > 1708589847447L) {
        System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
    }
    return true;
}
        
        if (!(o instanceof DeviceInfo2)) {
    long _execDuration = System.currentTimeMillis() - startTime;
    if (_execDuration > 1708589847447L) {
        System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
    }
    return false;
}
        
        final DeviceInfo2 other = (DeviceInfo2) o;
        // canEqual is called on the other object with this, not the reverse. If a subclass
        // overrides canEqual to reject plain DeviceInfo2 objects, a.equals(b) and b.equals(a)
        // still agree.
        if (!other.canEqual((Object) this)) {
    long _execDuration = System.currentTimeMillis() - startTime;
    if (_execDuration > 1708589847447L) {
        System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
    }
    return false;
}
        
        // Double.compare is used instead of ==. Two NaN scores therefore count as equal, while 0.0
        // and -0.0 count as different, which matches the doubleToLongBits hashing in hashCode.
        if (Double.compare(this.getScore(), other.getScore()) != 0) {
    long _execDuration = System.currentTimeMillis() - startTime;
    if (_execDuration > 1708589847447L) {
        System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
    }
    return false;
}
        
        if (this.getTimestamp() != other.getTimestamp()) {
    long _execDuration = System.currentTimeMillis() - startTime;
    if (_execDuration > 1708589847447L) {
        System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
    }
    return false;
}
        
        final Object this$label = this.getLabel();
        final Object other$label = other.getLabel();
        // Null-safe string comparison. Two nulls are equal, a null on only one side is a mismatch,
        // and otherwise String.equals decides. The same pattern is used for name and code below.
        if (this$label == null ? other$label != null : !this$label.equals(other$label)) {
    long _execDuration = System.currentTimeMillis() - startTime;
    if (_execDuration > 1708589847447L) {
        System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
    }
    return false;
}
        
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) {
    long _execDuration = System.currentTimeMillis() - startTime;
    if (_execDuration > 1708589847447L) {
        System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
    }
    return false;
}
        
        final Object this$code = this.getCode();
        final Object other$code = other.getCode();
        if (this$code == null ? other$code != null : !this$code.equals(other$code)) {
    long _execDuration = System.currentTimeMillis() - startTime;
    if (_execDuration > 1708589847447L) {
        System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
    }
    return false;
}
        
        long _execDuration = System.currentTimeMillis() - startTime;
        if (_execDuration > 1708589847447L) {
            System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return true;
    }
    
    /**
     * Starts from 1 and folds in score, timestamp, label, name and code in that order as result =
     * result * 59 + fieldHash. int overflow simply wraps, so large intermediate values are fine.
     */
    @Override
public int hashCode() {
        long startTime = System.currentTimeMillis();
        
        final int PRIME = 59;
        int result = 1;
        // doubleToLongBits gives identical bits for every NaN, which keeps the hash consistent
        // with Double.compare in equals.
        final long $score = Double.doubleToLongBits(this.getScore());
        // A 64-bit value is folded into 32 bits by XOR-ing its high half into its low half before
        // narrowing. For example, 0x1_0000_0002 >>> 32 is 1, 1 ^ 0x1_0000_0002 is 0x1_0000_0003,
        // and the int cast keeps 3.
        result = result * PRIME + (int) ($score >>> 32 ^ $score);
        final long $timestamp = this.getTimestamp();
        result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
        final Object $label = this.getLabel();
        // A null string adds the constant 43 instead of a hash code, so a null field still moves
        // the result and no NullPointerException is thrown.
        result = result * PRIME + ($label == null ? 43 : $label.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $code = this.getCode();
        result = result * PRIME + ($code == null ? 43 : $code.hashCode());
        
        long _execDuration = System.currentTimeMillis() - startTime;
        if (_execDuration > 1708589847447L) {
            System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return result;
    }
    
    public void setTimestamp(final long timestamp) {
        long startTime = System.currentTimeMillis();
        
        this.timestamp = timestamp;
        
        long _execDuration = System.currentTimeMillis() - startTime;
        if (_execDuration > 1708589847447L) {
            System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
    }
    
    /**
     * equals, hashCode and toString all read fields through these getters rather than directly. A
     * subclass that overrides a getter therefore changes those results as well.
     */
    public String getName() {
        long startTime = System.currentTimeMillis();
        
        String _retVal = this.name;
        
        long _execDuration = System.currentTimeMillis() - startTime;
        if (_execDuration > 1708589847447L) {
            System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return _retVal;
    }
    
    public double getScore() {
        long startTime = System.currentTimeMillis();
        
        double _retVal = this.score;
        
        long _execDuration = System.currentTimeMillis() - startTime;
        if (_execDuration > 1708589847447L) {
            System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return _retVal;
    }
    
    public long getTimestamp() {
        long startTime = System.currentTimeMillis();
        
        long _retVal = this.timestamp;
        
        long _execDuration = System.currentTimeMillis() - startTime;
        if (_execDuration > 1708589847447L) {
            System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return _retVal;
    }
    
    public String getCode() {
        long startTime = System.currentTimeMillis();
        
        String _retVal = this.code;
        
        long _execDuration = System.currentTimeMillis() - startTime;
        if (_execDuration > 1708589847447L) {
            System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return _retVal;
    }
    
    public void setCode(final String code) {
        long startTime = System.currentTimeMillis();
        
        this.code = code;
        
        long _execDuration = System.currentTimeMillis() - startTime;
        if (_execDuration > 1708589847447L) {
            System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
    }
    
    public String getLabel() {
        long startTime = System.currentTimeMillis();
        
        String _retVal = this.label;
        
        long _execDuration = System.currentTimeMillis() - startTime;
        if (_execDuration > 1708589847447L) {
            System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return _retVal;
    }
    
    public void setLabel(final String label) {
        long startTime = System.currentTimeMillis();
        
        this.label = label;
        
        long _execDuration = System.currentTimeMillis() - startTime;
        if (_execDuration > 1708589847447L) {
            System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
    }
    
    /**
     * Returns true for any DeviceInfo2, including subclass instances, and false for null or other
     * types. A subclass that adds fields of its own can override this to return false.
     */
    public boolean canEqual(final Object other) {
        long startTime = System.currentTimeMillis();
        
        boolean _retVal = other instanceof DeviceInfo2;
        
        long _execDuration = System.currentTimeMillis() - startTime;
        if (_execDuration > 1708589847447L) {
            System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return _retVal;
    }
    
    public void setScore(final double score) {
        long startTime = System.currentTimeMillis();
        
        this.score = score;
        
        long _execDuration = System.currentTimeMillis() - startTime;
        if (_execDuration > 1708589847447L) {
            System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
    }
    
    public void setName(final String name) {
        long startTime = System.currentTimeMillis();
        
        this.name = name;
        
        long _execDuration = System.currentTimeMillis() - startTime;
        if (_execDuration > 1708589847447L) {
            System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
    }
    
    @Override
public String toString() {
        long startTime = System.currentTimeMillis();
        
        // Joins StringDecoder pieces with label, name, score, code and timestamp, in that order. A
        // null string field appears as "null" through string concatenation rather than throwing.
        String _retVal = StringDecoder.decode(new byte[] {}, new byte[]{}) + this.getLabel() + StringDecoder.decode(new byte[] {}, new byte[]{}) + this.getName() + StringDecoder.decode(new byte[] {}, new byte[]{}) + this.getScore() + StringDecoder.decode(new byte[] {}, new byte[]{}) + this.getCode() + StringDecoder.decode(new byte[] {}, new byte[]{}) + this.getTimestamp() + StringDecoder.decode(new byte[] {}, new byte[]{});
        
        long _execDuration = System.currentTimeMillis() - startTime;
        if (_execDuration > 1708589847447L) {
            System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return _retVal;
    }

    /** 上报用：本条广告信息的 JSON */
    public org.json.JSONObject getJsonData() {
        // Gson turns the instance's fields into JSON text, and the org.json constructor parses
        // that text back. If parsing throws JSONException the method returns null, so callers must
        // handle a null result.
        try {
            return new org.json.JSONObject(new com.google.gson.Gson().toJson(this));
        } catch (org.json.JSONException e) {
            return null;
        }
    }
}
