/*
 * Fans each ad lifecycle callback out to an optional primary listener first and then to every
 * non-null entry of a listener list, in iteration order. Most callbacks go straight to the
 * matching AdListener2 method. dispatchEvent and onConfigure reach a target only when it is also
 * an AdListener, and onError calls onError only on such targets. onAdShowFailed is turned into an
 * onError call carrying a fixed code, and onError then calls both onError and onAdShowFailed on
 * each target, so a show failure reaches listeners through two callbacks. Every callback times
 * itself in a finally block, and an exception from any listener stops delivery to the listeners
 * after it.
 */
package unnamed;

import java.util.List;

public class CompositeAdListener implements AdListener {

    /**
     * Receives each event before any list entry. It is null when the list-only constructor is
     * used, and setPrimaryListener can replace or clear it at any time, so every callback checks
     * it before use.
     */
    private AdListener2 primaryListener;
    /**
     * Stored by reference exactly as the constructor got it, not copied, so later changes to that
     * list by its owner change who is notified. A null list is allowed and skipped, leaving only
     * the primary listener.
     */
    private final List<AdListener2> listeners;

    /**
     * Swaps the first-notified listener without touching the list. Passing null stops primary
     * notifications while list entries keep receiving events.
     */
    public void setPrimaryListener(AdListener2 primaryListener) {
        long startTime = System.currentTimeMillis();
        try {
            this.primaryListener = primaryListener;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            // A call prints its elapsed milliseconds only when the duration exceeds this fixed
            // threshold. The same check closes every callback in this class.
            if (duration > 1708589847348L) {
                System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    @Override
    public void onAdPreloaded() {
        CompositeAdListener obj = this;
        long startTime = System.currentTimeMillis();
        try {
            // Serving the primary listener before the list guarantees it sees each event first. If
            // it throws, the list is never reached.
            if (obj.primaryListener != null) {
                obj.primaryListener.onAdPreloaded();
            }
            // The raw List is iterated and each element cast back to AdListener2. A null list
            // skips the whole loop, and null entries are skipped one at a time.
            List list = obj.listeners;
            if (list != null) {
                for (Object item : list) {
                    AdListener2 listener = (AdListener2) item;
                    if (listener != null) {
                        listener.onAdPreloaded();
                    }
                }
            }
        } finally {
            // Runs even when a listener throws, so the timing check happens before the exception
            // leaves the method.
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847348L) {
                System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    @Override
    public void onAdShowFailed() {
        long startTime = System.currentTimeMillis();
        try {
            // Packages the show failure as error data with code -500 and an empty label, so that
            // it takes the onError path below.
            LabeledCount data = new LabeledCount();
            data.setCount(-500);
            data.setLabel("");
            // With a primary listener and one list entry that both implement AdListener, this
            // single call produces two onError calls and two onAdShowFailed calls, in the order
            // primary onError, primary onAdShowFailed, entry onError, entry onAdShowFailed.
            onError(data);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847348L) {
                System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    @Override
    public void dispatchEvent(AdEvent2 event) {
        CompositeAdListener obj = this;
        long startTime = System.currentTimeMillis();
        try {
            // Only targets that are also AdListener instances receive the event. Plain AdListener2
            // listeners are passed over without any notice.
            if (obj.primaryListener != null && obj.primaryListener instanceof AdListener) {
                ((AdListener) obj.primaryListener).dispatchEvent(event);
            }
            // The list is walked with the same null handling as the plain callbacks, but the
            // instanceof filter below decides who is called.
            List list = obj.listeners;
            if (list != null) {
                for (Object item : list) {
                    AdListener2 listener = (AdListener2) item;
                    if (listener != null && listener instanceof AdListener) {
                        ((AdListener) listener).dispatchEvent(event);
                    }
                }
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847348L) {
                System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    /**
     * Like the other plain lifecycle callbacks, this needs no type check, because every target is
     * an AdListener2.
     */
    @Override
    public void onAdStarted() {
        CompositeAdListener obj = this;
        long startTime = System.currentTimeMillis();
        try {
            if (obj.primaryListener != null) {
                obj.primaryListener.onAdStarted();
            }
            List list = obj.listeners;
            if (list != null) {
                for (Object item : list) {
                    AdListener2 listener = (AdListener2) item;
                    if (listener != null) {
                        listener.onAdStarted();
                    }
                }
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847348L) {
                System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    @Override
    public void onConfigure(LabeledCount data) {
        CompositeAdListener obj = this;
        long startTime = System.currentTimeMillis();
        try {
            // The configuration data reaches only listeners that implement AdListener. Others
            // never see it, though they still get every AdListener2 callback.
            if (obj.primaryListener != null && obj.primaryListener instanceof AdListener) {
                ((AdListener) obj.primaryListener).onConfigure(data);
            }
            List list = obj.listeners;
            if (list != null) {
                for (Object item : list) {
                    AdListener2 listener = (AdListener2) item;
                    if (listener != null && listener instanceof AdListener) {
                        ((AdListener) listener).onConfigure(data);
                    }
                }
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847348L) {
                System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    @Override
    public void onAdCompleted() {
        CompositeAdListener obj = this;
        long startTime = System.currentTimeMillis();
        try {
            if (obj.primaryListener != null) {
                obj.primaryListener.onAdCompleted();
            }
            List list = obj.listeners;
            if (list != null) {
                for (Object item : list) {
                    AdListener2 listener = (AdListener2) item;
                    if (listener != null) {
                        listener.onAdCompleted();
                    }
                }
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847348L) {
                System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    @Override
    public void onError(LabeledCount data) {
        CompositeAdListener obj = this;
        long startTime = System.currentTimeMillis();
        try {
            if (obj.primaryListener != null) {
                // The detailed onError comes first and onAdShowFailed second, so a listener that
                // implements both sees the error data before the plain failure notice.
                // onAdShowFailed is called even when the target is not an AdListener.
                if (obj.primaryListener instanceof AdListener) {
                    ((AdListener) obj.primaryListener).onError(data);
                }
                if (obj.primaryListener != null) {
                    obj.primaryListener.onAdShowFailed();
                }
            }
            // A throw from the primary listener's onError or onAdShowFailed leaves the list
            // unvisited.
            List list = obj.listeners;
            if (list != null) {
                for (Object item : list) {
                    AdListener2 listener = (AdListener2) item;
                    if (listener != null) {
                        // The same two-step order as for the primary listener, applied to each
                        // non-null list entry in turn.
                        if (listener instanceof AdListener) {
                            ((AdListener) listener).onError(data);
                        }
                        // Runs for every non-null entry, so a plain AdListener2 still learns of
                        // the failure without getting the error data.
                        listener.onAdShowFailed();
                    }
                }
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847348L) {
                System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    @Override
    public void onAdShowed() {
        CompositeAdListener obj = this;
        long startTime = System.currentTimeMillis();
        try {
            if (obj.primaryListener != null) {
                obj.primaryListener.onAdShowed();
            }
            List list = obj.listeners;
            if (list != null) {
                for (Object item : list) {
                    AdListener2 listener = (AdListener2) item;
                    if (listener != null) {
                        listener.onAdShowed();
                    }
                }
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847348L) {
                System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    @Override
    public void onAdClicked() {
        CompositeAdListener obj = this;
        long startTime = System.currentTimeMillis();
        try {
            if (obj.primaryListener != null) {
                obj.primaryListener.onAdClicked();
            }
            List list = obj.listeners;
            if (list != null) {
                for (Object item : list) {
                    AdListener2 listener = (AdListener2) item;
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847348L) {
                System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    @Override
    public void onAdClosed() {
        CompositeAdListener obj = this;
        long startTime = System.currentTimeMillis();
        try {
            if (obj.primaryListener != null) {
                obj.primaryListener.onAdClosed();
            }
            List list = obj.listeners;
            if (list != null) {
                for (Object item : list) {
                    AdListener2 listener = (AdListener2) item;
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847348L) {
                System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    /**
     * The message is passed on unchanged, null included, to the primary listener and then to each
     * list entry.
     */
    @Override
    public void onAdFailed(String errorMessage) {
        CompositeAdListener obj = this;
        long startTime = System.currentTimeMillis();
        try {
            if (obj.primaryListener != null) {
                obj.primaryListener.onAdFailed(errorMessage);
            }
            List list = obj.listeners;
            if (list != null) {
                for (Object item : list) {
                    AdListener2 listener = (AdListener2) item;
                    if (listener != null) {
                        listener.onAdFailed(errorMessage);
                    }
                }
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847348L) {
                System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    @Override
    public void onAdLoaded() {
        CompositeAdListener obj = this;
        long startTime = System.currentTimeMillis();
        try {
            if (obj.primaryListener != null) {
                obj.primaryListener.onAdLoaded();
            }
            List list = obj.listeners;
            if (list != null) {
                for (Object item : list) {
                    AdListener2 listener = (AdListener2) item;
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847348L) {
                System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    /**
     * The reward object is passed through as it is to each target. This class never reads or
     * checks it.
     */
    @Override
    public void onAdRewarded(Object info) {
        CompositeAdListener obj = this;
        long startTime = System.currentTimeMillis();
        try {
            if (obj.primaryListener != null) {
                obj.primaryListener.onAdRewarded(info);
            }
            List list = obj.listeners;
            if (list != null) {
                for (Object item : list) {
                    AdListener2 listener = (AdListener2) item;
                    if (listener != null) {
                        listener.onAdRewarded(info);
                    }
                }
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847348L) {
                System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    @Override
    public void onAdRequested() {
        CompositeAdListener obj = this;
        long startTime = System.currentTimeMillis();
        try {
            if (obj.primaryListener != null) {
                obj.primaryListener.onAdRequested();
            }
            List list = obj.listeners;
            if (list != null) {
                for (Object item : list) {
                    AdListener2 listener = (AdListener2) item;
                    if (listener != null) {
                        listener.onAdRequested();
                    }
                }
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847348L) {
                System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    /**
     * Distinct from onAdClosed below: each target receives only the callback that matches the one
     * called here.
     */
    @Override
    public void onAdClosing() {
        CompositeAdListener obj = this;
        long startTime = System.currentTimeMillis();
        try {
            if (obj.primaryListener != null) {
                obj.primaryListener.onAdClosing();
            }
            List list = obj.listeners;
            if (list != null) {
                for (Object item : list) {
                    AdListener2 listener = (AdListener2) item;
                    if (listener != null) {
                        listener.onAdClosing();
                    }
                }
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847348L) {
                System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    @Override
    public void onSkippedVideo() {
        CompositeAdListener obj = this;
        long startTime = System.currentTimeMillis();
        try {
            if (obj.primaryListener != null) {
                obj.primaryListener.onSkippedVideo();
            }
            List list = obj.listeners;
            if (list != null) {
                for (Object item : list) {
                    AdListener2 listener = (AdListener2) item;
                    if (listener != null) {
                        listener.onSkippedVideo();
                    }
                }
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847348L) {
                System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    /**
     * Stores both arguments as given. Either may be null, since every callback checks for null
     * before calling.
     */
    public CompositeAdListener(AdListener2 adListener, List<AdListener2> list) {
        this.primaryListener = adListener;
        this.listeners = list;
    }

    /**
     * Creates a composite with no primary listener, so events go only to the list until
     * setPrimaryListener supplies one.
     */
    public CompositeAdListener(List<AdListener2> list) {
        this(null, list);
    }
}
