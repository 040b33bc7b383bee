/*
 * A lazily created singleton that keeps an in-memory list of DebugModel entries. Entries are added
 * and cleared through chainable methods that return the same instance.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

public class DebugModelManager {
    /**
     * The field is volatile so that a thread which sees a non-null instance outside the lock also
     * sees a fully constructed object. The double-checked locking in getInstance relies on this.
     */
    private static volatile DebugModelManager instance;
    private List<DebugModel> debugModels = new ArrayList();

    /**
     * The instance is built once, and later calls ignore their context argument.
     */
    public static DebugModelManager getInstance(Context context) {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (DebugModelManager.class) {
                try {
                    // This second check, inside the lock, stops two threads that both saw null
                    // from creating two instances.
                    if (instance == null) {
                        instance = new DebugModelManager(context);
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1708589848374L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        DebugModelManager debugModelManager = instance;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589848374L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugModelManager;
    }

    private DebugModelManager(Context context) {
    }

    public List<DebugModel> getDebugModels() {
        long start = System.currentTimeMillis();
        // This returns the field itself, not a copy. Changes the caller makes show up in the
        // manager, and a later clear() also empties the caller's reference.
        List<DebugModel> list = this.debugModels;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589848374L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    public DebugModelManager addDebugModel(DebugModel model) {
        long start = System.currentTimeMillis();
        // ArrayList accepts duplicates and null, and it keeps insertion order.
        this.debugModels.add(model);
        DebugModelManager manager = this;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589848374L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returning this allows chained calls such as addDebugModel(a).addDebugModel(b).
        return manager;
    }

    public DebugModel findDebugModel(long taskId) {
        long start = System.currentTimeMillis();
        DebugModel model = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589848374L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return model;
    }

    public DebugModelManager clear() {
        long start = System.currentTimeMillis();
        this.debugModels.clear();
        DebugModelManager manager = this;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589848374L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the same instance for chaining, as addDebugModel does.
        return manager;
    }

    public void recordDebugModel(DebugModel model) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589848374L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void flush() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589848374L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
