/*
 * Keeps one mutable set of session settings along with references to a Context, an AdListener, a
 * ViewStateStore, an AdSlotManager and a nested reference-counted Lease. Outside code fills it
 * through setters and then compares, hashes, prints or clones it. equals, hashCode and toString
 * read each field through its getter, so each of those reads also runs that getter's timing
 * wrapper. equals and hashCode visit the same sixteen fields in the same order, which keeps equal
 * configs hashing alike, and they reach into the Lease through its own equals and hashCode. A
 * clone shares every referenced object with its source config, including the Lease and its count.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * 配置数据对象：按字段值实现 equals/hashCode，copy() 复制除 timeout 以外的全部字段。
 * 每个方法都会计时，仅当耗时超过一个极大的阈值时才打印。
 */
public class SessionConfig
{
    /**
     * key, title, label, description and note are compared with Objects.equals, so two nulls match
     * and a null never matches a non-null string.
     */
    private String key;
    private String title;
    private String label;
    private String description;
    private String note;
    /**
     * active and visible add 79 to the hash when true and 97 when false, rather than 1 and 0.
     */
    private boolean active;
    private int version;
    private boolean visible;
    /**
     * retryCount, pageSize, version and timeout are added to the hash as their raw int values,
     * with no range check anywhere in this class.
     */
    private int retryCount;
    /**
     * Held by reference only; copy passes the very same Context object to the clone.
     */
    private Context context;
    private @Nullable
    AdListener handler;
    /**
     * Compared through ViewStateStore's own equals, so that type's rule decides whether two
     * configs match on this field.
     */
    private ViewStateStore provider;
    private int timeout;
    /**
     * Shared by reference with any copy, so retain on the copy's lease also raises the refCount
     * seen through the original.
     */
    private Lease lease;
    private int pageSize;
    /**
     * First of the object fields checked in equals and the first value printed by toString.
     */
    private AdSlotManager source;

    /**
     * The field is read into a local before timing ends, so the value returned is the one seen at
     * the start and is not read again after the print.
     */
    public String getNote()
    {
        // startTime is taken before the read, so elapsed covers only the field access and the
        // second clock call.
        long startTime = System.currentTimeMillis();
        {
            String value = note;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                // decode runs only inside this branch, so the usual path never builds the suffix
                // string.
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Because suffix is a String, the + turns the long into text, and the output
                // starts with the millisecond count.
                System.out.println(elapsed + suffix);
            }
            return value;
        }
    }

    /**
     * Replaces the stored Context without copying or checking it; null is accepted and then equals
     * only another config whose context is null.
     */
    public void setContext(Context context)
    {
        long startTime = System.currentTimeMillis();
        {
            this.context = context;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
        }
    }

    /**
     * equals runs this as the last primitive check, after active, and hashCode folds it in right
     * after active.
     */
    public int getVersion()
    {
        long startTime = System.currentTimeMillis();
        {
            int value = version;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
            return value;
        }
    }

    /**
     * Accepts any int, negatives included; hashCode adds the value unchanged.
     */
    public void setVersion(int version)
    {
        long startTime = System.currentTimeMillis();
        {
            this.version = version;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847392L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
        }
    }

    /**
     * The extra braces only open a nested scope; the assignment and its timing work as in the
     * other setters.
     */
    public void setProvider(ViewStateStore provider)
    {
        {
            long startTime = System.currentTimeMillis();
            {
                this.provider = provider;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847391L)
                {
                    String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsed + suffix);
                }
            }
        }
    }

    /**
     * Null is allowed here, as the annotation states; getHandler then returns null and hashCode
     * counts it as 43.
     */
    public void setHandler(@Nullable AdListener handler)
    {
        long startTime = System.currentTimeMillis();
        {
            this.handler = handler;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
        }
    }

    /**
     * Changes both the equality and the hash of this config, since active takes part in both.
     */
    public void setActive(boolean active)
    {
        long startTime = System.currentTimeMillis();
        {
            this.active = active;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
        }
    }

    /**
     * equals compares this flag after timeout and before version.
     */
    public boolean isActive()
    {
        long startTime = System.currentTimeMillis();
        {
            boolean value = active;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
            return value;
        }
    }

    /**
     * Checks identity, then type, then lets other.canEqual(this) veto, then compares the six
     * primitive fields before the ten object fields, and returns false at the first mismatch.
     */
    @Override
    public boolean equals(final java.lang.Object o)
    {
        long startTime = System.currentTimeMillis();
        {
            if (o == this)
            {
                {
                    // Each return path has its own copy of the timing block, so elapsed is checked
                    // whichever branch exits.
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847392L)
                    {
                        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(elapsed + suffix);
                    }
                    return true;
                }

            }
            // instanceof is false for null, so equals(null) returns false here before any field is
            // read.
            if (!(o instanceof SessionConfig))
            {
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847392L)
                    {
                        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(elapsed + suffix);
                    }
                    return false;
                }

            }
            final SessionConfig other = (SessionConfig) o;
            // Asking the other object instead of this one lets a subclass that narrows canEqual
            // refuse equality in both directions, which keeps equals symmetric.
            if (!other.canEqual(this))
            {
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847392L)
                    {
                        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(elapsed + suffix);
                    }
                    return false;
                }

            }
            // The lone semicolon is an empty statement and has no effect.
            ;
            // The primitive fields are compared with != through their getters, so these cheap int
            // and boolean checks run before any object equals call.
            if (this.getRetryCount() != other.getRetryCount())
            {
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847392L)
                    {
                        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(elapsed + suffix);
                    }
                    return false;
                }

            }
            ;
            if (this.getPageSize() != other.getPageSize())
            {
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847392L)
                    {
                        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(elapsed + suffix);
                    }
                    return false;
                }

            }
            ;
            if (this.isVisible() != other.isVisible())
            {
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847392L)
                    {
                        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(elapsed + suffix);
                    }
                    return false;
                }

            }
            ;
            // timeout is compared even though copy never assigns it, so x.copy().equals(x) is true
            // only when x has timeout 0; with timeout 5 the clone reads 0 and this check returns
            // false.
            if (this.getTimeout() != other.getTimeout())
            {
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847392L)
                    {
                        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(elapsed + suffix);
                    }
                    return false;
                }

            }
            ;
            if (this.isActive() != other.isActive())
            {
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847392L)
                    {
                        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(elapsed + suffix);
                    }
                    return false;
                }

            }
            ;
            if (this.getVersion() != other.getVersion())
            {
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847392L)
                    {
                        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(elapsed + suffix);
                    }
                    return false;
                }

            }
            ;
            // Objects.equals returns true for two nulls and otherwise calls source's own equals,
            // so AdSlotManager's rule decides this field.
            final java.lang.Object this$source = this.getSource();
            final java.lang.Object other$source = other.getSource();
            if (!Objects.equals(this$source, other$source))
            {
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847392L)
                    {
                        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(elapsed + suffix);
                    }
                    return false;
                }

            }
            ;
            final java.lang.Object this$description = this.getDescription();
            final java.lang.Object other$description = other.getDescription();
            if (!Objects.equals(this$description, other$description))
            {
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847392L)
                    {
                        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(elapsed + suffix);
                    }
                    return false;
                }

            }
            ;
            final java.lang.Object this$label = this.getLabel();
            final java.lang.Object other$label = other.getLabel();
            if (!Objects.equals(this$label, other$label))
            {
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847392L)
                    {
                        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(elapsed + suffix);
                    }
                    return false;
                }

            }
            ;
            // The nullable handler is compared in the same null-safe way as the other objects, so
            // two configs with no handler match on this field.
            final java.lang.Object this$handler = this.getHandler();
            final java.lang.Object other$handler = other.getHandler();
            if (!Objects.equals(this$handler, other$handler))
            {
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847392L)
                    {
                        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(elapsed + suffix);
                    }
                    return false;
                }

            }
            ;
            // Context is compared with its own equals, so configs match here only when that method
            // reports the two contexts as equal.
            final java.lang.Object this$context = this.getContext();
            final java.lang.Object other$context = other.getContext();
            if (!Objects.equals(this$context, other$context))
            {
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847392L)
                    {
                        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(elapsed + suffix);
                    }
                    return false;
                }

            }
            ;
            final java.lang.Object this$provider = this.getProvider();
            final java.lang.Object other$provider = other.getProvider();
            if (!Objects.equals(this$provider, other$provider))
            {
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847392L)
                    {
                        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(elapsed + suffix);
                    }
                    return false;
                }

            }
            ;
            final java.lang.Object this$note = this.getNote();
            final java.lang.Object other$note = other.getNote();
            if (!Objects.equals(this$note, other$note))
            {
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847392L)
                    {
                        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(elapsed + suffix);
                    }
                    return false;
                }

            }
            ;
            final java.lang.Object this$key = this.getKey();
            final java.lang.Object other$key = other.getKey();
            if (!Objects.equals(this$key, other$key))
            {
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847392L)
                    {
                        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(elapsed + suffix);
                    }
                    return false;
                }

            }
            ;
            final java.lang.Object this$title = this.getTitle();
            final java.lang.Object other$title = other.getTitle();
            if (!Objects.equals(this$title, other$title))
            {
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847392L)
                    {
                        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(elapsed + suffix);
                    }
                    return false;
                }

            }
            ;
            // The lease is compared last, and the result of that comparison becomes the return
            // value directly instead of going through another if.
            final java.lang.Object this$lease = this.getLease();
            final java.lang.Object other$lease = other.getLease();
            {
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847392L)
                    {
                        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(elapsed + suffix);
                    }
                    // Lease.equals includes refCount, so two configs whose leases differ only in
                    // their reference count are unequal.
                    return Objects.equals(this$lease, other$lease);
                }

            }
        }
    }

    /**
     * Returns the stored reference as it is, null if it was never set.
     */
    public Context getContext()
    {
        long startTime = System.currentTimeMillis();
        {
            Context value = context;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
            return value;
        }
    }

    /**
     * Folds the fields in the order equals checks them: each step multiplies by 59 and adds that
     * field's share, and int overflow wraps without error, which only mixes the bits. With
     * retryCount 2 and pageSize 3, the first two steps give (1*59+2)*59+3 = 3602.
     */
    @Override
    public int hashCode()
    {
        long startTime = System.currentTimeMillis();
        {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getRetryCount();
            result = result * PRIME + this.getPageSize();
            // Booleans map to 79 or 97, so true and false add distinct non-zero amounts.
            result = result * PRIME + (this.isVisible() ? 79 : 97);
            result = result * PRIME + this.getTimeout();
            result = result * PRIME + (this.isActive() ? 79 : 97);
            result = result * PRIME + this.getVersion();
            final java.lang.Object $source = this.getSource();
            // A null object field adds 43, so null and an object whose hashCode is 43 add the same
            // amount; equals still tells the two apart.
            result = result * PRIME + ($source == null ? 43 : $source.hashCode());
            final java.lang.Object $description = this.getDescription();
            result = result * PRIME + ($description == null ? 43 : $description.hashCode());
            final java.lang.Object $label = this.getLabel();
            result = result * PRIME + ($label == null ? 43 : $label.hashCode());
            final java.lang.Object $handler = this.getHandler();
            result = result * PRIME + ($handler == null ? 43 : $handler.hashCode());
            final java.lang.Object $context = this.getContext();
            result = result * PRIME + ($context == null ? 43 : $context.hashCode());
            final java.lang.Object $provider = this.getProvider();
            result = result * PRIME + ($provider == null ? 43 : $provider.hashCode());
            final java.lang.Object $note = this.getNote();
            result = result * PRIME + ($note == null ? 43 : $note.hashCode());
            final java.lang.Object $key = this.getKey();
            result = result * PRIME + ($key == null ? 43 : $key.hashCode());
            final java.lang.Object $title = this.getTitle();
            result = result * PRIME + ($title == null ? 43 : $title.hashCode());
            final java.lang.Object $lease = this.getLease();
            {
                // Lease.hashCode depends on refCount, so this config's hash changes whenever the
                // lease's count changes.
                result = result * PRIME + ($lease == null ? 43 : $lease.hashCode());
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847392L)
                    {
                        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(elapsed + suffix);
                    }
                    return result;
                }

            }
        }
    }

    /**
     * Callers must handle a null result, because nothing here supplies a default listener.
     */
    public @Nullable
    AdListener getHandler()
    {
        long startTime = System.currentTimeMillis();
        {
            AdListener value = handler;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
            return value;
        }
    }

    /**
     * The extra braces and the blank lines after them have no effect on the result.
     */
    public String getDescription()
    {
        {
            long startTime = System.currentTimeMillis();
            {
                String value = description;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847391L)
                {
                    String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsed + suffix);
                }
                return value;
            }
        }


    }

    /**
     * Takes any int, including negatives; equals checks this field first among the primitives.
     */
    public void setRetryCount(int retryCount)
    {
        long startTime = System.currentTimeMillis();
        {
            this.retryCount = retryCount;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
        }
    }

    /**
     * Stores the reference only and leaves the lease's refCount as it is, so any retain has to be
     * done by the caller.
     */
    public void setLease(Lease lease)
    {
        long startTime = System.currentTimeMillis();
        {
            this.lease = lease;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847392L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
        }
    }

    /**
     * A clone gets a timeout other than 0 only through this setter, because copy does not carry
     * it.
     */
    public void setTimeout(int timeout)
    {
        long startTime = System.currentTimeMillis();
        {
            this.timeout = timeout;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
        }
    }

    /**
     * title is the last string checked in equals, just before the lease.
     */
    public void setTitle(String title)
    {
        long startTime = System.currentTimeMillis();
        {
            this.title = title;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
        }
    }

    /**
     * Replaces the manager reference; equals and hashCode then use the new object's own equals and
     * hashCode.
     */
    public void setSource(AdSlotManager source)
    {
        long startTime = System.currentTimeMillis();
        {
            this.source = source;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
        }
    }

    /**
     * Read by equals, hashCode and toString, each of which places this field first among the
     * object fields.
     */
    public AdSlotManager getSource()
    {
        long startTime = System.currentTimeMillis();
        {
            AdSlotManager value = source;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
            return value;
        }
    }

    /**
     * Builds the clone by writing target's private fields directly, which Java allows within the
     * same class, so the fifteen assignments skip the setters and their timing.
     */
    public SessionConfig copy()
    {
        long startTime = System.currentTimeMillis();
        {
            // A new instance starts with every field at its Java default, so timeout, which is
            // left out below, reads 0 on the clone.
            SessionConfig target = new SessionConfig();
            {
                // Object fields are copied as references, so the clone and the original share the
                // same AdSlotManager, AdListener, Context, ViewStateStore and Lease; Strings
                // cannot be changed, so sharing them has no visible effect.
                target.source = this.source;
                target.retryCount = this.retryCount;
                target.description = this.description;
                target.label = this.label;
                target.handler = this.handler;
                target.context = this.context;
                target.provider = this.provider;
                target.note = this.note;
                target.pageSize = this.pageSize;
                target.key = this.key;
                target.visible = this.visible;
                target.title = this.title;
                target.active = this.active;
                target.version = this.version;
                // Because the Lease is shared, retain through either config raises one common
                // refCount, and the hash of both configs changes with it.
                target.lease = this.lease;
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847391L)
                    {
                        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(elapsed + suffix);
                    }
                    return target;
                }

            }
        }
    }

    /**
     * Returns the shared store itself, not a copy, so changes made through it show in every config
     * that holds it.
     */
    public ViewStateStore getProvider()
    {
        long startTime = System.currentTimeMillis();
        {
            ViewStateStore value = provider;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
            return value;
        }
    }

    /**
     * key is checked after note and before title in equals.
     */
    public String getKey()
    {
        long startTime = System.currentTimeMillis();
        {
            String value = key;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
            return value;
        }
    }

    /**
     * equals checks this int second, right after retryCount.
     */
    public int getPageSize()
    {
        long startTime = System.currentTimeMillis();
        {
            int value = pageSize;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
            return value;
        }
    }

    /**
     * The parameter is named value, unlike in the other setters; null is accepted and then matches
     * only another null key.
     */
    public void setKey(String value)
    {
        long startTime = System.currentTimeMillis();
        {
            this.key = value;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
        }
    }

    /**
     * Changes the text that getNote returns, and with it this config's equality and hash.
     */
    public void setNote(String note)
    {
        long startTime = System.currentTimeMillis();
        {
            this.note = note;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
        }
    }

    /**
     * equals compares visible third among the primitives, before timeout.
     */
    public void setVisible(boolean visible)
    {
        long startTime = System.currentTimeMillis();
        {
            this.visible = visible;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
        }
    }

    /**
     * Compared first among the primitive fields in equals and hashed first in hashCode.
     */
    public int getRetryCount()
    {
        long startTime = System.currentTimeMillis();
        {
            int value = retryCount;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
            return value;
        }
    }

    /**
     * description is the first string field that equals compares.
     */
    public void setDescription(String description)
    {
        long startTime = System.currentTimeMillis();
        {
            this.description = description;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
        }
    }

    /**
     * Returns the shared Lease itself, so retain called through the result is seen by every config
     * holding that lease.
     */
    public Lease getLease()
    {
        long startTime = System.currentTimeMillis();
        {
            Lease value = lease;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
            return value;
        }
    }

    /**
     * toString prints this flag between key and title.
     */
    public boolean isVisible()
    {
        long startTime = System.currentTimeMillis();
        {
            boolean value = visible;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
            return value;
        }
    }

    /**
     * Returns whatever the setter last stored, null by default.
     */
    public String getLabel()
    {
        long startTime = System.currentTimeMillis();
        {
            String value = label;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
            return value;
        }
    }

    /**
     * Reads 0 on any config made by copy until setTimeout is called on it.
     */
    public int getTimeout()
    {
        long startTime = System.currentTimeMillis();
        {
            int value = timeout;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
            return value;
        }
    }

    /**
     * Accepts any SessionConfig, subclasses included, and returns false for null; equals calls it
     * on the other object, so a subclass can override it to reject plain instances.
     */
    public boolean canEqual(final java.lang.Object other)
    {
        long startTime = System.currentTimeMillis();
        {
            boolean value = other instanceof SessionConfig;
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847392L)
                {
                    String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsed + suffix);
                }
                return value;
            }

        }
    }

    /**
     * label is compared after description and before handler in equals.
     */
    public void setLabel(String label)
    {
        long startTime = System.currentTimeMillis();
        {
            this.label = label;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
        }
    }

    /**
     * Returns the stored title, null if it was never set.
     */
    public String getTitle()
    {
        long startTime = System.currentTimeMillis();
        {
            String value = title;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
            return value;
        }
    }

    /**
     * Accepts any int; hashCode adds it directly after retryCount.
     */
    public void setPageSize(int pageSize)
    {
        long startTime = System.currentTimeMillis();
        {
            this.pageSize = pageSize;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847391L)
            {
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + suffix);
            }
        }
    }

    /**
     * Builds the text from decoded strings placed before each field and after the last one, with
     * sixteen values in a fixed order that differs from the declaration order: source, retryCount,
     * description, label, handler, context, provider, note, pageSize, key, visible, title,
     * timeout, active, version, lease. String concatenation turns a null field into the text null
     * and calls toString on non-null objects, so the Lease prints through its own toString.
     */
    @Override
    public java.lang.String toString()
    {
        long startTime = System.currentTimeMillis();
        {
            String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.
                    getRetryCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getDescription() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + this.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getHandler() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + this.getContext() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getProvider() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + this.getNote() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPageSize() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + this.getKey() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + this.isVisible() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTitle() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + this.getTimeout() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isActive() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + this.getVersion() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLease() + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            {
                // The timing covers the whole concatenation, including the decode calls and the
                // nested toString calls.
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847392L)
                {
                    String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsed + suffix);
                }
                return text;
            }

        }
    }

    /**
     * Holds a weight, a payload, an expiry time and a holder count. The count is volatile and is
     * raised only by two synchronized methods; the other fields have plain setters with no lock.
     */
    public static class Lease
    {
        /**
         * Compared second in equals, after refCount, and hashed as its raw value.
         */
        private int weight;
        /**
         * volatile, so getRefCount, which takes no lock, sees the latest value written by retain
         * or increaseRefCount on another thread. Nothing in this class lowers the count, and after
         * Integer.MAX_VALUE the next increment wraps it to Integer.MIN_VALUE.
         */
        private volatile int refCount = 0;
        /**
         * Compared last in equals, with ValueHolder's own equals, and hashed as 43 when null.
         */
        private ValueHolder payload;
        /**
         * A long, so hashCode folds its high and low 32 bits together instead of adding it
         * directly.
         */
        private long expiresAt;

        /**
         * Private, so outside code can change the count only through retain or increaseRefCount;
         * its only caller passes refCount + 1.
         */
        private void setRefCount(final int refCount)
        {
            long startTime = System.currentTimeMillis();
            {
                this.refCount = refCount;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847391L)
                {
                    String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsed + suffix);
                }
            }
        }

        /**
         * Checks identity, then type, then lets other.canEqual(this) veto, then compares refCount,
         * weight and expiresAt before the payload, and returns false at the first mismatch.
         */
        @Override
        public boolean equals(final java.lang.Object o)
        {
            long startTime = System.currentTimeMillis();
            {
                if (o == this)
                {
                    {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847391L)
                        {
                            String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                            System.out.println(elapsed + suffix);
                        }
                        return true;
                    }

                }
                // instanceof is false for null, so equals(null) returns false without reading any
                // field.
                if (!(o instanceof Lease))
                {
                    {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847391L)
                        {
                            String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                            System.out.println(elapsed + suffix);
                        }
                        return false;
                    }

                }
                final Lease other = (Lease) o;
                if (!other.canEqual(this))
                {
                    {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847391L)
                        {
                            String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                            System.out.println(elapsed + suffix);
                        }
                        return false;
                    }

                }
                ;
                // refCount takes part in equality, so after retain a lease no longer equals a
                // lease that still holds the old count.
                if (this.getRefCount() != other.getRefCount())
                {
                    {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847391L)
                        {
                            String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                            System.out.println(elapsed + suffix);
                        }
                        return false;
                    }

                }
                ;
                // weight is compared as a plain int, and any two equal values match.
                if (this.getWeight() != other.getWeight())
                {
                    {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847391L)
                        {
                            String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                            System.out.println(elapsed + suffix);
                        }
                        return false;
                    }

                }
                ;
                // expiresAt is compared as a whole long, so values that differ only in their high
                // bits still count as unequal here.
                if (this.getExpiresAt() != other.getExpiresAt())
                {
                    {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847391L)
                        {
                            String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                            System.out.println(elapsed + suffix);
                        }
                        return false;
                    }

                }
                ;
                final java.lang.Object this$payload = this.getPayload();
                final java.lang.Object other$payload = other.getPayload();
                {
                    {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847391L)
                        {
                            String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                            System.out.println(elapsed + suffix);
                        }
                        // The payload comparison becomes the return value; two null payloads count
                        // as equal.
                        return Objects.equals(this$payload, other$payload);
                    }

                }
            }
        }

        /**
         * Uses the same 59 multiplier and 43-for-null rule as the outer hashCode, in the field
         * order equals uses.
         */
        @Override
        public int hashCode()
        {
            long startTime = System.currentTimeMillis();
            {
                final int PRIME = 59;
                int result = 1;
                result = result * PRIME + this.getRefCount();
                result = result * PRIME + this.getWeight();
                final long $expiresAt = this.getExpiresAt();
                // >>> binds tighter than ^, so this is (x >>> 32) ^ x cast to int. For expiresAt
                // 0x100000005, the high word 1 XOR the value gives 0x100000004, and the cast keeps
                // the low 32 bits, which is 4.
                result = result * PRIME + (int) ($expiresAt >>> 32 ^ $expiresAt);
                final java.lang.Object $payload = this.getPayload();
                {
                    // A null payload adds 43; any other payload adds its own hashCode.
                    result = result * PRIME + ($payload == null ? 43 : $payload.hashCode());
                    {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847391L)
                        {
                            String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                            System.out.println(elapsed + suffix);
                        }
                        return result;
                    }

                }
            }
        }

        /**
         * Holds the lease's monitor across the read of refCount and the write in setRefCount, so
         * two threads cannot both read the same old value and store the same new count, which
         * would lose one increment.
         */
        public synchronized void increaseRefCount()
        {
            // setRefCount runs its timing wrapper, so this path is timed while the lock is still
            // held.
            setRefCount(refCount + 1);
        }

        /**
         * Reads the volatile field without a lock, so it may run while an increment is in progress
         * and returns either the old or the new count.
         */
        public int getRefCount()
        {
            long startTime = System.currentTimeMillis();
            {
                int value = refCount;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847391L)
                {
                    String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsed + suffix);
                }
                return value;
            }
        }

        public long getExpiresAt()
        {
            long startTime = System.currentTimeMillis();
            {
                long value = expiresAt;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847391L)
                {
                    String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsed + suffix);
                }
                return value;
            }
        }

        /**
         * Performs the same increment as increaseRefCount, but in place. refCount++ is a separate
         * read and write, so the synchronized modifier is what keeps it from losing a count. Both
         * methods lock the same monitor, so mixing them across threads still counts each call
         * once.
         */
        public synchronized void retain()
        {
            long startTime = System.currentTimeMillis();
            {
                refCount++;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847391L)
                {
                    String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsed + suffix);
                }
            }
        }

        /**
         * Returns the stored weight, 0 if it was never set.
         */
        public int getWeight()
        {
            long startTime = System.currentTimeMillis();
            {
                int value = weight;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847391L)
                {
                    String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsed + suffix);
                }
                return value;
            }
        }

        /**
         * Accepts any int and takes no lock, unlike the count methods.
         */
        public void setWeight(int weight)
        {
            long startTime = System.currentTimeMillis();
            {
                this.weight = weight;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847391L)
                {
                    String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsed + suffix);
                }
            }
        }

        /**
         * Returns the stored ValueHolder reference itself, not a copy.
         */
        public ValueHolder getPayload()
        {
            long startTime = System.currentTimeMillis();
            {
                ValueHolder value = payload;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847391L)
                {
                    String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsed + suffix);
                }
                return value;
            }
        }

        /**
         * Replaces the payload reference without a lock; equality and the hash then follow the new
         * payload.
         */
        public void setPayload(ValueHolder payload)
        {
            long startTime = System.currentTimeMillis();
            {
                this.payload = payload;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847391L)
                {
                    String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsed + suffix);
                }
            }
        }

        /**
         * Accepts any Lease, subclasses included, and returns false for null; equals calls it on
         * the other lease, so a subclass can override it to refuse equality.
         */
        public boolean canEqual(final java.lang.Object other)
        {
            long startTime = System.currentTimeMillis();
            {
                boolean value = other instanceof Lease;
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847391L)
                    {
                        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(elapsed + suffix);
                    }
                    return value;
                }

            }
        }

        /**
         * Stores the long as given; nothing here compares it with the current time.
         */
        public void setExpiresAt(long expiresAt)
        {
            long startTime = System.currentTimeMillis();
            {
                this.expiresAt = expiresAt;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847391L)
                {
                    String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsed + suffix);
                }
            }
        }

        /**
         * Prints refCount, weight, payload and expiresAt in that order between decoded strings; a
         * null payload appears as the text null.
         */
        @Override
        public java.lang.String toString()
        {
            long startTime = System.currentTimeMillis();
            {
                String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getRefCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        this.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPayload() + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + this.getExpiresAt() + StringDecoder.decode(new byte[]{}, new byte[]{});
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847391L)
                    {
                        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(elapsed + suffix);
                    }
                    return text;
                }

            }
        }
    }
}
