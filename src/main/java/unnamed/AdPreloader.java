/*
 * Deduplicates ad loads per ad id on one background thread. preload queues startLoad, which tells
 * the listener whether the request joined an existing load (true) or must load itself (false). The
 * first resumed request for an id becomes the origin in loadingMap. Later non-resumed requests for
 * that id are added to the origin's waiter list, and when the origin loads or fails, each waiter
 * is stopped and the id's entry is removed. A non-resumed request with no origin records its id in
 * inFlightKeys until its own load finishes, and meanwhile a resumed request for that id answers
 * true.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdPreloader {
    // adId -> (first resumed request -> requests waiting for its result)
    private final ConcurrentHashMap<String, ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>>> loadingMap = new ConcurrentHashMap<>();
    /**
     * Ad ids of non-resumed requests that are loading on their own; each id is added just before
     * the listener is told false and removed by that request's load callbacks.
     */
    private final CopyOnWriteArrayList<String> inFlightKeys = new CopyOnWriteArrayList<>();

    /**
     * One thread runs every startLoad call in submission order, so their check-then-put steps on
     * the shared collections don't interleave with each other.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static AdPreloader getInstance() {
        return Holder.getInstance();
    }

    /**
     * Holds the one shared instance, created when the nested class is first initialised by
     * getInstance.
     */
    public static class Holder {
        private static final AdPreloader instance = new AdPreloader();

        private Holder() {}

        public static AdPreloader getInstance() {
            return instance;
        }
    }

    private void startLoad(AdController request, ValueListener<Boolean> valueListener) {
        String adId = request.getAdId();
        // With a null or empty id there is nothing to share, so the caller is told to load itself.
        if (TextUtils.isEmpty(adId)) {
            valueListener.onValue(false);
            return;
        }

        // Wraps the controller so that map keys compare by the controller's equals and hashCode.
        RequestKey requestKey = new RequestKey();
        RequestKey.setRequest(requestKey, request);

        if (request.isResumed()) {
            // The id is already loading through a non-resumed request, so this resumed request is
            // reported as handled instead of starting a second load.
            if (inFlightKeys.contains(adId)) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String message = request.getAdId() + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                valueListener.onValue(true);
                return;
            }

            ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>> resumedRequestKeys;
            if (loadingMap.containsKey(adId)) {
                resumedRequestKeys = loadingMap.get(adId);
                if (resumedRequestKeys == null) {
                    resumedRequestKeys = new ConcurrentHashMap<>();
                }
            } else {
                resumedRequestKeys = new ConcurrentHashMap<>();
                loadingMap.put(adId, resumedRequestKeys);
            }
            // An existing origin means a resumed load is under way, so only the first resumed
            // request per id becomes the origin, starting with an empty waiter list.
            if (!resumedRequestKeys.isEmpty()) {
                valueListener.onValue(true);
                return;
            }
            resumedRequestKeys.put(requestKey, new CopyOnWriteArrayList<>());

            // The listener is attached to the origin's own controller; on either outcome it stops
            // every waiter and clears the id, so the next resumed request can become a new origin.
            RequestKey.getRequest(requestKey).addListener(new LoadCallback(request) {
                @Override
                public void onAdLoaded() {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String message = request.getAdId() + StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    List<RequestKey> foundRequestKeys = findWaitersFor(AdPreloader.this, request);
                    // Null when the id no longer has an entry or has no origin.
                    if (foundRequestKeys == null) {
                        return;
                    }
                    for (RequestKey foundRequestKey : foundRequestKeys) {
                        RequestKey.getRequest(foundRequestKey).stop();
                    }
                    getLoadingMap(AdPreloader.this).remove(request.getAdId());
                }

                @Override
                public void onAdFailed(String error) {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String message = request.getAdId() + StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    List<RequestKey> foundRequestKeys = findWaitersFor(AdPreloader.this, request);
                    if (foundRequestKeys == null) {
                        return;
                    }
                    for (RequestKey foundRequestKey : foundRequestKeys) {
                        RequestKey.getRequest(foundRequestKey).stop();
                    }
                    getLoadingMap(AdPreloader.this).remove(request.getAdId());
                }
            });
            // False tells the caller that this origin must perform the load itself.
            valueListener.onValue(false);
            return;
        }

        // For a non-resumed request, join the first origin's waiter list, creating the list if it
        // is missing. Example: resumed A becomes the origin for "x". Non-resumed B and C for "x"
        // join A's list and each gets true. When A loads, B and C are stopped.
        if (loadingMap.containsKey(adId)) {
            ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>> resumedRequestKeys = loadingMap.get(adId);
            if (resumedRequestKeys != null && !resumedRequestKeys.isEmpty()) {
                Iterator<RequestKey> iterator = resumedRequestKeys.keySet().iterator();
                if (iterator.hasNext()) {
                    RequestKey origin = iterator.next();
                    CopyOnWriteArrayList<RequestKey> waiters = resumedRequestKeys.get(origin);
                    if (waiters == null) {
                        waiters = new CopyOnWriteArrayList<>();
                        resumedRequestKeys.put(origin, waiters);
                    }
                    waiters.add(requestKey);
                    valueListener.onValue(true);
                    return;
                }
            }
        }

        // With no origin, this request loads alone and marks its id as in flight, and the mark is
        // cleared on either outcome.
        RequestKey.getRequest(requestKey).addListener(new LoadCallback(request) {
            @Override
            public void onAdLoaded() {
                inFlightKeys.remove(adId);
            }

            @Override
            public void onAdFailed(String error) {
                inFlightKeys.remove(adId);
            }
        });
        inFlightKeys.add(adId);
        valueListener.onValue(false);
    }

    /**
     * Returns the first non-null waiter list among the origins stored for the request's id, or
     * null when the id is null or absent or has no origins.
     */
    private List<RequestKey> lookupWaiters(AdController request) {
        String adId = request.getAdId();
        if (adId == null) {
            return null;
        }
        if (loadingMap.containsKey(adId)) {
            ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>> resumedRequestKeys = loadingMap.get(adId);
            if (resumedRequestKeys == null || resumedRequestKeys.isEmpty()) {
                return null;
            }
            for (RequestKey origin : resumedRequestKeys.keySet()) {
                CopyOnWriteArrayList<RequestKey> waiters = resumedRequestKeys.get(origin);
                if (waiters != null) {
                    return waiters;
                }
            }
        }
        return null;
    }

    /**
     * Static accessors give the anonymous callbacks access to private state.
     */
    public static List findWaitersFor(AdPreloader preloader, AdController request) {
        return preloader.lookupWaiters(request);
    }

    public static ConcurrentHashMap getLoadingMap(AdPreloader adPreloader) {
        return adPreloader.loadingMap;
    }

    public static CopyOnWriteArrayList getInFlightKeys(AdPreloader adPreloader) {
        return adPreloader.inFlightKeys;
    }

    public static class RequestKey {
        private AdController request;

        private RequestKey() {}

        /**
         * Returns the controller it stored, so the call can be used inline.
         */
        public static AdController setRequest(RequestKey request, AdController AdController) {
            request.request = AdController;
            return AdController;
        }

        public static AdController getRequest(RequestKey request) {
            return request.request;
        }

        /**
         * Two keys are equal when their controllers are equal. The controller must be set before a
         * key goes into a map, or equals and hashCode throw NullPointerException.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof RequestKey))
                return false;
            RequestKey key = (RequestKey) obj;
            return request.equals(key.request);
        }

        @Override
        public int hashCode() {
            return request.hashCode();
        }
    }

    /**
     * Keeps the controller the callback belongs to; only the callbacks overridden by a subclass
     * differ from EmptyAdListener.
     */
    public static class LoadCallback extends EmptyAdListener {

        public final AdController request;

        public LoadCallback(AdController request) {
            this.request = request;
        }
    }

    /**
     * Returns at once; the listener is called later on the executor thread with the result of
     * startLoad.
     */
    public void preload(AdController AdController, ValueListener<Boolean> valueListener) {
        executor.execute(() -> {
            startLoad(AdController, valueListener);
        });
    }
}
