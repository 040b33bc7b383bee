/*
 * Obtains a device identifier through the Main SDK and reports it to a Callback2 as an id, as
 * ERROR_NO_ID, or as ERROR_TIMEOUT. init arms a three-second timeout on the main looper and
 * initializes the SDK. After INIT_DELAY_MS it starts background work that resets both ids to
 * UNKNOWN_ID, requests the HMS id on matching manufacturers, and always requests the OAID. Each
 * listener stores its id and calls publishResult, which waits until every requested id has
 * arrived, prefers the HMS id, cancels the timeout and reports. The timeout task and the listeners
 * share the instance fields.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

public class OaidManager {
    public static final int ERROR_NO_ID = -1;
    /**
     * Code passed to onError when the timeout fires before any complete result has been published.
     */
    public static final int ERROR_TIMEOUT = 500;
    /**
     * Delay in milliseconds between init and the start of the background id requests.
     */
    public static final int INIT_DELAY_MS = 200;

    /**
     * Marks an id that has not arrived yet. publishResult compares oaid and candidateId against it
     * with equals.
     */
    private static final String UNKNOWN_ID = StringDecoder.decode(new byte[] {}, new byte[]{});
    private static final long TIMEOUT_MS = 3000L;

    /**
     * Receives either onSuccess with the chosen id or onError with ERROR_NO_ID or ERROR_TIMEOUT.
     */
    public interface Callback2 {
        void onSuccess(@NonNull String id);

        void onError(int code);
    }

    /**
     * onTimeout sets this to null after reporting, so any publishResult that runs afterwards only
     * logs and does not call back.
     */
    private Callback2 callback;
    private String oaid = StringDecoder.decode(new byte[] {}, new byte[]{});
    /**
     * Holds the HMS id. publishResult prefers it over oaid when it is set and not empty.
     */
    private String candidateId = StringDecoder.decode(new byte[] {}, new byte[]{});
    /**
     * When true, publishResult also waits for candidateId before reporting.
     */
    private boolean hmsSupported = false;
    /**
     * Created in init and cleared by publishResult, so the timeout is removed only by the first
     * publish that gets past the waiting checks.
     */
    private Handler handler;
    private Runnable timeoutTask;

    public OaidManager(Callback2 cb) {
        this.callback = cb;
    }

    /**
     * Must run before any id can arrive. The timeout is posted before the SDK calls, so a request
     * that never answers still ends in ERROR_TIMEOUT after TIMEOUT_MS.
     */
    public void init(final Context context, String appId) {
        long startTime = System.currentTimeMillis();
        
        handler = new Handler(Looper.getMainLooper());
        timeoutTask = () -> onTimeout();
        handler.postDelayed(timeoutTask, TIMEOUT_MS);
        Main.init(context, appId);
        Main.setConfig(StringDecoder.decode(new byte[] {}, new byte[]{}),
                       StringDecoder.decode(new byte[] {}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[] {}, new byte[]{}),
                       StringDecoder.decode(new byte[] {}, new byte[]{}));

        ThreadUtils2.postBackgroundDelayed(new Runnable() {
            @Override
            public void run() {
                long runStartTime = System.currentTimeMillis();
                
                // Both ids are reset to UNKNOWN_ID before any request is made, so publishResult
                // cannot go ahead on values from an earlier run.
                setOaid(OaidManager.this, StringDecoder.decode(new byte[] {}, new byte[]{}));
                setCandidateId(OaidManager.this, StringDecoder.decode(new byte[] {}, new byte[]{}));

                // On HMS devices the HMS id is requested as well and preferred over the OAID
                if (DeviceInfo4.isManufacturerMatchAlt()) {
                    // hmsSupported is set before the HMS request is made, so publishResult,
                    // whichever listener calls it, knows it must also wait for candidateId.
                    setHmsSupported(OaidManager.this, true);
                    Main.getHMSOpenAnmsID(context, new Listener() {
                        @Override
                        public void handler(String id) {
                            long handlerStartTime = System.currentTimeMillis();
                            setCandidateId(OaidManager.this, id);
                            dispatchResult(OaidManager.this);
                            long _execDuration = System.currentTimeMillis() - handlerStartTime;
                            if (_execDuration > 1708589847461L) {
                                System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
                            }
                        }
                    });
                } else {
                    setHmsSupported(OaidManager.this, false);
                }

                // The OAID is requested on every device. Its listener calls publishResult just as
                // the HMS listener does, and on HMS devices only the second of the two arrivals
                // gets past the waiting checks.
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String id) {
                        long handlerStartTime = System.currentTimeMillis();
                        setOaid(OaidManager.this, id);
                        dispatchResult(OaidManager.this);
                        long _execDuration = System.currentTimeMillis() - handlerStartTime;
                        if (_execDuration > 1708589847461L) {
                            System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
                        }
                    }
                });
                long _execDuration = System.currentTimeMillis() - runStartTime;
                if (_execDuration > 1708589847461L) {
                    System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
                }
            }
        }, INIT_DELAY_MS);
        long _execDuration = System.currentTimeMillis() - startTime;
        if (_execDuration > 1708589847462L) {
            System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
    }

    /**
     * Runs on the main looper after TIMEOUT_MS unless publishResult removed it first. If a
     * callback is still set, it reports ERROR_TIMEOUT, logs, and drops the callback.
     */
    private void onTimeout() {

        long startTime = System.currentTimeMillis();
        
        if (callback == null) {
            long _execDuration = System.currentTimeMillis() - startTime;
            if (_execDuration > 1708589847462L) {
                System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
            }
            return;
        }
        callback.onError(ERROR_TIMEOUT);
        Logger2.logError(null, StringDecoder.decode(new byte[] {}, new byte[]{}));
        callback = null;
        long _execDuration = System.currentTimeMillis() - startTime;
        if (_execDuration > 1708589847462L) {
            System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
    }

    /**
     * Static entry point the listeners use to reach the private publishResult.
     */
    public static void dispatchResult(OaidManager manager) {
        long startTime = System.currentTimeMillis();
        manager.publishResult();
        long _execDuration = System.currentTimeMillis() - startTime;
        if (_execDuration > 1708589847462L) {
            System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
    }

    private void publishResult() {

        long startTime = System.currentTimeMillis();
        
        // Waits until every requested id has arrived
        if (UNKNOWN_ID.equals(oaid)) {
            long _execDuration = System.currentTimeMillis() - startTime;
            if (_execDuration > 1708589847462L) {
                System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
            }
            return;
        }
        if (hmsSupported && UNKNOWN_ID.equals(candidateId)) {
            long _execDuration = System.currentTimeMillis() - startTime;
            if (_execDuration > 1708589847462L) {
                System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
            }
            return;
        }
        // Example: with candidateId empty, finalId falls back to oaid. With candidateId set to a
        // real id, candidateId wins even when oaid is also present.
        String finalId = candidateId;
        if (UNKNOWN_ID.equals(finalId) || TextUtils.isEmpty(candidateId)) {
            finalId = oaid;
        }
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
            handler = null;
        }
        // An empty id, or one equal to any of the three decoded values, is treated as no id and
        // reported as ERROR_NO_ID.
        if (TextUtils.isEmpty(finalId)
                || StringDecoder.decode(new byte[] {}, new byte[]{}).equals(finalId)
                || StringDecoder.decode(new byte[] {}, new byte[]{}).equals(finalId)
                || StringDecoder.decode(new byte[] {}, new byte[]{}).equals(finalId)
        ) {
            Logger2.logError(null, StringDecoder.decode(new byte[] {}, new byte[]{}) + finalId);
            if (callback != null) {
                callback.onError(ERROR_NO_ID);
            }
        } else {
            Logger2.logError(null, StringDecoder.decode(new byte[] {}, new byte[]{}) + finalId);
            // callback is null here if the timeout already fired, in which case the id is only
            // logged.
            if (callback != null) {
                callback.onSuccess(finalId);
            }

        }
        long _execDuration = System.currentTimeMillis() - startTime;
        if (_execDuration > 1708589847462L) {
            System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
    }

    /**
     * These static setters assign the field on the given manager and return the value they
     * assigned. The anonymous listener classes use them to update state.
     */
    public static String setOaid(OaidManager manager, String id) {
        long startTime = System.currentTimeMillis();
        
        manager.oaid = id;
        long _execDuration = System.currentTimeMillis() - startTime;
        if (_execDuration > 1708589847462L) {
            System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return id;
    }

    public static String setCandidateId(OaidManager manager, String cand) {
        long startTime = System.currentTimeMillis();
        manager.candidateId = cand;
        long _execDuration = System.currentTimeMillis() - startTime;
        if (_execDuration > 1708589847462L) {
            System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return cand;
    }

    public static boolean setHmsSupported(OaidManager manager, boolean hms) {
        long startTime = System.currentTimeMillis();
        manager.hmsSupported = hms;
        long _execDuration = System.currentTimeMillis() - startTime;
        if (_execDuration > 1708589847462L) {
            System.out.println(_execDuration + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return hms;
    }
}
