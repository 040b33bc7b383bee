/*
 * A mutable value holder of ten fields: three ints, two longs, three booleans, a String and a
 * RecordData. Setters store values without checks, getters return them, and equals, hashCode and
 * toString all read the fields through the getters. equals and hashCode use the same ten fields,
 * so items that compare equal also hash alike. Every method takes a wall-clock reading in
 * milliseconds before and after its work, and it prints the elapsed time plus a decoded text only
 * when that time exceeds a fixed threshold.
 */
package unnamed;

/**
 * There are no constructors, so new items start at the Java defaults: zero numbers, false flags
 * and null label and owner, until the setters change them.
 */
public class AdCacheItem {

    private int limit;
    private String label;
    private long serial;
    /**
     * Compared by RecordData's own equals and hashed by its own hashCode, so equality of two items
     * also depends on that class.
     */
    private RecordData owner;
    private int priority;
    private boolean enabled;
    private int depth;
    private boolean active;
    /**
     * The timestamp is the first field that equals compares and the first that hashCode mixes in.
     */
    private long timestamp;
    /**
     * Only this field is volatile, so a thread that calls isRunning sees the latest setRunning
     * from any other thread; the other fields give no such guarantee.
     */
    private volatile boolean running;
    
        /**
         * Any int is accepted, including zero and negative values, because nothing checks the
         * range.
         */
        public void setLimit(final int limit) {
            long startTime = System.currentTimeMillis();
            this.limit = limit;
            long duration = System.currentTimeMillis() - startTime;
            // The duration is the difference of two currentTimeMillis readings, so it can be
            // negative if the clock moves back. A negative value never exceeds the threshold, and
            // then nothing is printed.
            if (duration > 1708589847421L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The value is copied into a local first, so the timing check runs after the read and the
         * same value is returned.
         */
        public boolean isRunning() {
            long startTime = System.currentTimeMillis();
            boolean result = this.running;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847421L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        
        /**
         * A null label is stored as given, and equals, hashCode and toString each handle null.
         */
        public void setLabel(final String label) {
            long startTime = System.currentTimeMillis();
            this.label = label;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847421L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void setActive(final boolean active) {
            long startTime = System.currentTimeMillis();
            this.active = active;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847421L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    
    
        @Override
        public boolean equals(final Object o) {
            // The start time is taken once, and each return path below repeats the elapsed-time
            // check before it returns.
            long startTime = System.currentTimeMillis();
            if (o == this) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1708589847421L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            // The instanceof test also returns false for null, so equals(null) is false and never
            // throws.
            if (!(o instanceof AdCacheItem)) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1708589847421L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final AdCacheItem other = (AdCacheItem)o;
            // The call goes to the other object's canEqual, not this one. A subclass that
            // overrides canEqual to refuse base instances then makes both a.equals(b) and
            // b.equals(a) false, which keeps equality symmetric.
            if (!other.canEqual(this)) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1708589847421L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // The primitive fields are compared first, in the order timestamp, serial, depth,
            // priority, the three flags, then limit. The first mismatch returns false, so the
            // object fields below are reached only when all of these match.
            if (this.getTimestamp() != other.getTimestamp()) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1708589847421L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (this.getSerial() != other.getSerial()) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1708589847421L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (this.getDepth() != other.getDepth()) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1708589847421L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (this.getPriority() != other.getPriority()) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1708589847421L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (this.isRunning() != other.isRunning()) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1708589847421L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (this.isActive() != other.isActive()) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1708589847421L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (this.isEnabled() != other.isEnabled()) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1708589847421L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (this.getLimit() != other.getLimit()) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1708589847421L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // Because the fields are read through getters, a subclass that overrides a getter
            // changes what equals compares.
            final String this$label = this.getLabel();
            final String other$label = other.getLabel();
            // Two null labels count as equal. A null label never equals a non-null one, and
            // otherwise String.equals decides.
            if ((this$label == null) ? (other$label != null) : (!(this$label.equals(other$label)))) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1708589847421L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final RecordData this$record = this.getOwner();
            final RecordData other$record = other.getOwner();
            // The owner follows the same null rule as the label, and two non-null owners are
            // judged by RecordData's equals.
            if ((this$record == null) ? (other$record != null) : (!(this$record.equals(other$record)))) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1708589847421L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // This is reached only after all ten fields have matched.
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847421L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    
    /**
     * Each step multiplies the running value by 59 and adds the next field's hash, in the same
     * field order as equals, so equal items give equal codes.
     */
    @Override
    public int hashCode() {
        long startTime = System.currentTimeMillis();
        final long $timestamp = this.getTimestamp();
        // A long is folded into an int by XOR of its high and low halves. For example, timestamp
        // 0x100000002 gives high half 1 XOR 0x100000002, which is 0x100000003, and the cast keeps
        // 3.
        int result = 59 + (int) ($timestamp ^ ($timestamp >>> 32));
        final long $serial = this.getSerial();
        // The shift and XOR here are written in the reverse order of the timestamp line, but XOR
        // gives the same fold either way.
        result = result * 59 + (int) ($serial >>> 32 ^ $serial);
        result = result * 59 + this.getDepth();
        result = result * 59 + this.getPriority();
        // Each flag adds 79 when true and 97 when false, so a false flag still changes the result.
        // With all fields zero, the first four steps give 59, 3481, 205379 and 12117361, and later
        // multiplications wrap around silently on int overflow.
        result = result * 59 + (this.isRunning() ? 79 : 97);
        result = result * 59 + (this.isActive() ? 79 : 97);
        result = result * 59 + (this.isEnabled() ? 79 : 97);
        result = result * 59 + this.getLimit();
        final String $label = this.getLabel();
        // A null label adds 43 in place of a String hash.
        result = result * 59 + (($label == null) ? 43 : $label.hashCode());
        final RecordData $record = this.getOwner();
        // The test here is written the other way round from the label line, but a null owner
        // likewise adds 43.
        result = result * 59 + (($record != null) ? $record.hashCode() : 43);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847421L) {
        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
        public boolean isActive() {
        long startTime = System.currentTimeMillis();
        boolean result = this.active;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847421L) {
        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
        
    /**
     * The timestamp is a plain long field, so unlike running it has no cross-thread visibility
     * guarantee.
     */
    public long getTimestamp() {
        
        long startTime = System.currentTimeMillis();
        long result = this.timestamp;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847421L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return result;
    
        
    }
        
        public void setEnabled(final boolean enabled) {
        long startTime = System.currentTimeMillis();
        this.enabled = enabled;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847421L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
        
        
            /**
             * The field is read into a local of the same name, and that local's value is the one
             * returned.
             */
            public int getDepth() {
            long startTime = System.currentTimeMillis();
            int depth = this.depth;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1708589847421L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return depth;
        }
        public long getSerial() {
            long startTime = System.currentTimeMillis();
            long result = this.serial;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1708589847421L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        
        /**
         * Only the reference is stored. Later changes made through that RecordData object
         * therefore change this item's equals and hashCode results.
         */
        public void setOwner(final RecordData owner) {
        long startTime = System.currentTimeMillis();
        this.owner = owner;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1708589847421L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

        public int getLimit() {
        long startTime = System.currentTimeMillis();
        int result = this.limit;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1708589847421L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
        
       /**
        * Changing this field, or any of the others, after the item is put in a HashMap or HashSet
        * changes its hashCode, and lookups can then miss it.
        */
       public void setDepth(final int depth) {
        long startTime = System.currentTimeMillis();
        this.depth = depth;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1708589847421L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

        
        public void setPriority(final int priority) {
        long startTime = System.currentTimeMillis();
        this.priority = priority;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1708589847421L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

        
        
       public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = this.enabled;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1708589847421L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
        
          /**
           * The write goes to the volatile field, so other threads that call isRunning see it.
           */
          public void setRunning(final boolean running) {
        long startTime = System.currentTimeMillis();
        this.running = running;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1708589847421L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
        
        
        public RecordData getOwner() {
        long startTime = System.currentTimeMillis();
        RecordData owner = this.owner;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1708589847421L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return owner;
    }
        
        public String getLabel() {
        long startTime = System.currentTimeMillis();
        String result = this.label;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1708589847421L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
        
    /**
     * This returns true for this class and any subclass. It is public so that equals can call it
     * on the other object.
     */
    public boolean canEqual(final Object other) {
        long startTime = System.currentTimeMillis();
        boolean result = other instanceof AdCacheItem;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1708589847421L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
        /**
         * Any long is accepted, and the field is the first input to both equals and hashCode.
         */
        public void setTimestamp(final long timestamp) {
        long startTime = System.currentTimeMillis();
        this.timestamp = timestamp;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1708589847421L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

        public int getPriority() {
        long startTime = System.currentTimeMillis();
        int priority = this.priority;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1708589847421L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priority;
    }
        public void setSerial(final long serial) {
        long startTime = System.currentTimeMillis();
        this.serial = serial;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1708589847421L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
        
        /**
         * String concatenation turns a null label or owner into the text "null". The owner's part
         * comes from RecordData's toString.
         */
        @Override
        public String toString() {
            long startTime = System.currentTimeMillis();
            // Decoded separators alternate with the field values in the order timestamp, serial,
            // depth, priority, label, owner, running, active, enabled and limit. This order
            // differs from the order used in equals.
            String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSerial() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getDepth() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getOwner() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isRunning() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isActive() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isEnabled() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLimit() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            // As in the other methods, the check here covers the time spent building the string,
            // including every decode call.
            if (duration > 1708589847421L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }

}
