/*
 * Holds the state of one request as plain mutable fields behind getters and setters. A few methods
 * derive values: getElapsedTime subtracts startTime from stopTime, getBudgetMillis measures from
 * startTime to an optional deadline, and applyStatusCode stores a status code and classifies it
 * into category 1 to 4, which getCategory returns and the public category constants can be
 * compared against. Every method wraps its body in the same timing guard. The guard reads
 * System.currentTimeMillis before and after the body, and prints the elapsed milliseconds followed
 * by StringDecoder.decode output only when that exceeds a fixed constant. No method synchronizes,
 * so an instance shared between threads needs outside coordination.
 */
package unnamed;

/**
 * No constructor is declared, so fields start at Java defaults: null for every String, for
 * deadline and for pending, 0 for numbers and false for booleans.
 */
public class RequestRecord {

    // Special codes understood by codeToString
    public static final int SENTINEL_UNSET = -2;
    /**
     * -1 is rendered by codeToString as "-1", while SENTINEL_UNSET (-2) gets whatever
     * StringDecoder.decode returns instead of a number.
     */
    public static final int SENTINEL_NO_VALUE = -1;

    /**
     * These share the values 2 and 4 with FATAL_CATEGORY and OTHER_CATEGORY below, so either name
     * matches what applyStatusCode assigns for server errors and for unclassified codes.
     */
    public static final int FATAL_CATEGORY_ALT = 2;
    public static final int OTHER_CATEGORY_ALT = 4;

    // Categories assigned by applyStatusCode
    private static final int RETRYABLE_CATEGORY = 1;
    /**
     * These private values are what applyStatusCode writes. Each equals a public constant (1 =
     * RETRY_CATEGORY, 2 = FATAL_CATEGORY, 3 = CUSTOM_CATEGORY_ALT, 4 = OTHER_CATEGORY), which is
     * how outside code tests getCategory, so changing one here without its public twin breaks
     * those comparisons.
     */
    private static final int SERVER_ERROR_CATEGORY = 2;
    private static final int CUSTOM_CATEGORY = 3;
    private static final int DEFAULT_CATEGORY = 4;

    /**
     * Value 3 has no constant in this group and exists publicly only as CUSTOM_CATEGORY_ALT.
     */
    public static final int RETRY_CATEGORY = 1;
    public static final int FATAL_CATEGORY = 2;
    public static final int OTHER_CATEGORY = 4;

    public static final int CUSTOM_CATEGORY_ALT = 3;

    // Variables
    
    private String title;
    private boolean enabled;
    /**
     * Absolute time in the same unit as startTime; null means no deadline, which makes
     * getBudgetMillis return -1.
     */
    private Long deadline;
    private double weight;
    private String label;
    /**
     * Boxed, so it starts null, and getPending can hand back null; a caller unboxing that into a
     * boolean would throw NullPointerException.
     */
    private Boolean pending;
    /**
     * startTime and stopTime default to 0 and are never checked. getElapsedTime and
     * getBudgetMillis subtract from them, so startTime, stopTime and deadline must all use one
     * time unit.
     */
    private long startTime;
    private String description;
    private String url;
    private int retryCount;
    private String token;
    private String host;
    private int port;
    private int count;
    private double scale;
    /**
     * Independent of statusCode: setStatus changes neither statusCode nor category.
     */
    private int status;
    private long timeout;
    private boolean active;
    private long stopTime;
    private String path;
    private int level;
    /**
     * Written by applyStatusCode or directly by setCategory; it stays 0 until one of them runs,
     * and 0 matches none of the category constants.
     */
    private int category;
    private int attempts;
    private int index;
    private String query;
    /**
     * Holds the last code passed to applyStatusCode or setStatusCode.
     */
    private int statusCode;
    private String endpoint;
    private String message;
    private String name;
    private String header;
    private String body;
    private int priority;
    private String method;
    private double threshold;
    private String region;

    // Accessors

    public long getElapsedTime() {
        // The result is stopTime minus startTime with no check that either was set. For example,
        // start 1000 and stop 1250 give 250, while an unset stopTime (0) after start 1000 gives
        // -1000.
        long _ts = System.currentTimeMillis();
        // _r is read before the timing check, so the value returned is the field as read whether
        // or not the print fires; every method below repeats this pattern.
        long _r = stopTime - startTime; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    /**
     * Stores the reference as given; null is accepted and later returned by getName.
     */
    public void setName(final String name) {
        long _ts = System.currentTimeMillis();
        this.name = name; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Returns 0 until applyStatusCode or setCategory runs. After that it is 1 to 4 when
     * applyStatusCode set it, or any int that setCategory received.
     */
    public int getCategory() {
        long _ts = System.currentTimeMillis();
        int _r = category; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    /**
     * Accepts null, which leaves getPending returning null rather than false.
     */
    public void setPending(final Boolean pending) {
        long _ts = System.currentTimeMillis();
        this.pending = pending; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public int getCount() {
        long _ts = System.currentTimeMillis();
        int _r = count; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    public double getScale() {
        long _ts = System.currentTimeMillis();
        double _r = scale; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    /**
     * Returns the boxed value, so null signals that no deadline was set.
     */
    public Long getDeadline() {
        long _ts = System.currentTimeMillis();
        Long _r = deadline; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    public void setPort(final int port) {
        long _ts = System.currentTimeMillis();
        this.port = port; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public String getMethod() {
        long _ts = System.currentTimeMillis();
        String _r = method; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    /**
     * Only updates status; category is driven by applyStatusCode, not by this field.
     */
    public void setStatus(final int status) {
        long _ts = System.currentTimeMillis();
        this.status = status; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void setLabel(final String label) {
        long _ts = System.currentTimeMillis();
        this.label = label; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Converts a code to text in three branches checked in order: -2 yields whatever
     * StringDecoder.decode returns for its arguments, -1 yields "-1", and every other int yields
     * its decimal form, e.g. 503 gives "503". It reads no fields, so it works on any code, not
     * only this record's statusCode.
     */
    public String codeToString(final int code) {
        long _ts = System.currentTimeMillis();
        // Each branch runs its own copy of the timing guard before returning, because an early
        // return would otherwise skip it.
        if (code == SENTINEL_UNSET) { String _r = StringDecoder.decode(new byte[]{}, new byte[]{}); long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r; }
        // String.valueOf(SENTINEL_NO_VALUE) produces "-1", the same text the general branch would
        // give.
        if (code == SENTINEL_NO_VALUE) { String _r = String.valueOf(SENTINEL_NO_VALUE); long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r; }
        // Covers all remaining ints, including other negatives, e.g. -3 gives "-3".
        String _r = String.valueOf(code); long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    public String getName() {
        long _ts = System.currentTimeMillis();
        String _r = name; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    public void setMessage(final String message) {
        long _ts = System.currentTimeMillis();
        this.message = message; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public long getStartTime() {
        long _ts = System.currentTimeMillis();
        long _r = startTime; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    public void setDescription(final String description) {
        long _ts = System.currentTimeMillis();
        this.description = description; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public int getLevel() {
        long _ts = System.currentTimeMillis();
        int _r = level; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    /**
     * enabled is separate from active; setting one leaves the other unchanged.
     */
    public void setEnabled(final boolean enabled) {
        long _ts = System.currentTimeMillis();
        this.enabled = enabled; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void setThreshold(final double threshold) {
        long _ts = System.currentTimeMillis();
        this.threshold = threshold; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void setTitle(final String title) {
        long _ts = System.currentTimeMillis();
        this.title = title; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Apart from its getter, only getElapsedTime reads stopTime. A stopTime earlier than startTime
     * is not rejected and yields a negative elapsed value.
     */
    public void setStopTime(final long stopTime) {
        long _ts = System.currentTimeMillis();
        this.stopTime = stopTime; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public long getBudgetMillis() {
        // Returns deadline minus startTime, or -1 when deadline is null. For example, deadline
        // 5000 and start 2000 give 3000. A real budget of -1 (deadline one unit before start)
        // returns the same number as no deadline, and other negative results pass through
        // unchanged.
        long _ts = System.currentTimeMillis();
        // The null test must come before the subtraction, because unboxing a null deadline would
        // throw NullPointerException.
        if (deadline != null) { long _r = deadline - startTime; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r; }
        // Reached only when deadline is null.
        long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return -1;
    }

    public String getToken() {
        long _ts = System.currentTimeMillis();
        String _r = token; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    /**
     * url, host, port, path, query and endpoint are separate fields; nothing in this class builds
     * one from the others or keeps them consistent.
     */
    public void setUrl(final String url) {
        long _ts = System.currentTimeMillis();
        this.url = url; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void setScale(final double scale) {
        long _ts = System.currentTimeMillis();
        this.scale = scale; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public int getIndex() {
        long _ts = System.currentTimeMillis();
        int _r = index; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    /**
     * timeout is only stored; neither getBudgetMillis nor getElapsedTime reads it.
     */
    public void setTimeout(final long timeout) {
        long _ts = System.currentTimeMillis();
        this.timeout = timeout; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void setEndpoint(final String endpoint) {
        long _ts = System.currentTimeMillis();
        this.endpoint = endpoint; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void setHost(final String host) {
        long _ts = System.currentTimeMillis();
        this.host = host; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public boolean isActive() {
        long _ts = System.currentTimeMillis();
        boolean _r = active; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    /**
     * Stored as given; this class neither checks nor transforms it, and getToken returns the same
     * reference.
     */
    public void setToken(final String token) {
        long _ts = System.currentTimeMillis();
        this.token = token; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void setPath(final String path) {
        long _ts = System.currentTimeMillis();
        this.path = path; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Passing null clears the deadline, so getBudgetMillis falls back to -1.
     */
    public void setDeadline(final Long deadline) {
        long _ts = System.currentTimeMillis();
        this.deadline = deadline; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void setQuery(final String query) {
        long _ts = System.currentTimeMillis();
        this.query = query; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * retryCount and attempts are separate counters that nothing here increments, so they change
     * only through their setters.
     */
    public int getRetryCount() {
        long _ts = System.currentTimeMillis();
        int _r = retryCount; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    public long getStopTime() {
        long _ts = System.currentTimeMillis();
        long _r = stopTime; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    /**
     * Moves the base of both getElapsedTime and getBudgetMillis, so set it before reading either.
     */
    public void setStartTime(final long startTime) {
        long _ts = System.currentTimeMillis();
        this.startTime = startTime; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void setMethod(final String method) {
        long _ts = System.currentTimeMillis();
        this.method = method; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Writes statusCode without touching category; call applyStatusCode instead when category must
     * follow the code.
     */
    public void setStatusCode(final int value) {
        long _ts = System.currentTimeMillis();
        statusCode = value; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public String getRegion() {
        long _ts = System.currentTimeMillis();
        String _r = region; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    public String getEndpoint() {
        long _ts = System.currentTimeMillis();
        String _r = endpoint; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    public void applyStatusCode(final int value) {
        // Records the code through setStatusCode first, then sets category from the first branch
        // that matches, so getStatusCode and getCategory agree afterwards.
        long _ts = System.currentTimeMillis();
        setStatusCode(value);
        // 501, 502, 503, 504, 506 and 507 map to 1, equal to RETRY_CATEGORY; e.g. 503 gives 1.
        if (value == 503 || value == 501 || value == 502 || value == 504 || value == 507 || value == 506) {
            setCategory(RETRYABLE_CATEGORY);
        } else if (value == 500 || value == 509 || value == 505) {
            // 500, 505 and 509 map to 2. 508 is in neither list and falls through to the default.
            setCategory(SERVER_ERROR_CATEGORY);
        } else if (value >= 1000) {
            // Any code of 1000 or more maps to 3, e.g. 1001. The earlier checks name only values
            // below 1000, so they never catch a code in this range.
            setCategory(CUSTOM_CATEGORY);
        } else {
            // Everything else maps to 4, for example 200, 404, 508, 0, negatives and 999.
            setCategory(DEFAULT_CATEGORY);
        }
        // The timing guard sits after the branches, so it covers setStatusCode and the whole
        // classification.
        long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public String getDescription() {
        long _ts = System.currentTimeMillis();
        String _r = description; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    public void setBody(final String body) {
        long _ts = System.currentTimeMillis();
        this.body = body; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void setCount(final int count) {
        long _ts = System.currentTimeMillis();
        this.count = count; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void setIndex(final int index) {
        long _ts = System.currentTimeMillis();
        this.index = index; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Returns the value from setStatus, which has no link to statusCode or category.
     */
    public int getStatus() {
        long _ts = System.currentTimeMillis();
        int _r = status; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    public double getThreshold() {
        long _ts = System.currentTimeMillis();
        double _r = threshold; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    /**
     * Bypasses the mapping in applyStatusCode, so any int is stored, and a later applyStatusCode
     * call overwrites it.
     */
    public void setCategory(final int category) {
        long _ts = System.currentTimeMillis();
        this.category = category; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public String getHeader() {
        long _ts = System.currentTimeMillis();
        String _r = header; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    public String getMessage() {
        long _ts = System.currentTimeMillis();
        String _r = message; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    public void setPriority(final int priority) {
        long _ts = System.currentTimeMillis();
        this.priority = priority; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public String getTitle() {
        long _ts = System.currentTimeMillis();
        String _r = title; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    /**
     * active is a plain flag that no other method here reads or changes.
     */
    public void setActive(final boolean active) {
        long _ts = System.currentTimeMillis();
        this.active = active; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public String getLabel() {
        long _ts = System.currentTimeMillis();
        String _r = label; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    public long getTimeout() {
        long _ts = System.currentTimeMillis();
        long _r = timeout; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    public void setRetryCount(final int retryCount) {
        long _ts = System.currentTimeMillis();
        this.retryCount = retryCount; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Returns 0 before any status code is stored; passing 0 to applyStatusCode would place it in
     * category 4.
     */
    public int getStatusCode() {
        long _ts = System.currentTimeMillis();
        int _r = statusCode; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    public String getBody() {
        long _ts = System.currentTimeMillis();
        String _r = body; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    public int getAttempts() {
        long _ts = System.currentTimeMillis();
        int _r = attempts; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    public String getHost() {
        long _ts = System.currentTimeMillis();
        String _r = host; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    public int getPort() {
        long _ts = System.currentTimeMillis();
        int _r = port; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    public String getQuery() {
        long _ts = System.currentTimeMillis();
        String _r = query; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    public void setWeight(final double weight) {
        long _ts = System.currentTimeMillis();
        this.weight = weight; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void setLevel(final int level) {
        long _ts = System.currentTimeMillis();
        this.level = level; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Returns the stored url as is; it is not rebuilt from host, port or path.
     */
    public String getUrl() {
        long _ts = System.currentTimeMillis();
        String _r = url; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    /**
     * weight, scale and threshold are plain doubles defaulting to 0.0; no method here combines or
     * compares them.
     */
    public double getWeight() {
        long _ts = System.currentTimeMillis();
        double _r = weight; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    public void setRegion(final String region) {
        long _ts = System.currentTimeMillis();
        this.region = region; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void setAttempts(final int attempts) {
        long _ts = System.currentTimeMillis();
        this.attempts = attempts; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Replaces any previous header, since the field holds a single String rather than a
     * collection.
     */
    public void setHeader(final String header) {
        long _ts = System.currentTimeMillis();
        this.header = header; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * May return null when pending was never set or was set to null.
     */
    public Boolean getPending() {
        long _ts = System.currentTimeMillis();
        Boolean _r = pending; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    /**
     * false by default, since no constructor sets it.
     */
    public boolean isEnabled() {
        long _ts = System.currentTimeMillis();
        boolean _r = enabled; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    public String getPath() {
        long _ts = System.currentTimeMillis();
        String _r = path; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }

    /**
     * Returns the stored int unchanged; nothing in this class orders or bounds priorities.
     */
    public int getPriority() {
        long _ts = System.currentTimeMillis();
        int _r = priority; long _te = System.currentTimeMillis() - _ts; if(_te > 1708589847420L){System.out.println(_te+StringDecoder.decode(new byte[]{}, new byte[]{}));} return _r;
    }
}
