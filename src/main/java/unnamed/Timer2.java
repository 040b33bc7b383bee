package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One network call's timer as TimerManager keeps it under the call's url: the expected duration parsed from the key,
 * and the moment each stage of the call (TimingEventListener's events) was reached.
 */
public class Timer2 {
    private long duration;
    private final Map<String, Long> stages = new LinkedHashMap<>();

    public void setDuration(long duration) {
        this.duration = duration;
    }

    private void mark(String stage) {
        stages.put(stage, System.currentTimeMillis());
    }

    public void start() { mark("start"); }

    public void pause() { mark("pause"); }

    public void resume() { mark("resume"); }

    public void cancel() { mark("cancel"); }

    public void stop() { mark("stop"); }

    public void destroy() { mark("destroy"); }

    public void finish() { mark("finish"); }

    public void skip() { mark("skip"); }

    public void reset() { mark("reset"); }

    public void lock() { mark("lock"); }

    public void unlock() { mark("unlock"); }

    public void dismiss() { mark("dismiss"); }

    public void hide() { mark("hide"); }

    public void show() { mark("show"); }

    public void clear() { mark("clear"); }

    public void cancelAll() { mark("cancelAll"); }

    public void close() { mark("close"); }
}
