/*
 * Gates Runnable tasks on a list of held string tags. A task runs at once when no tag is held or
 * when its own tag is held; otherwise it is queued until the last tag is released, and then all
 * queued tasks run in the order they were queued. The public tag and run methods do not act
 * directly but hand the work to ThreadUtils2.runOnMainThread. One instance is shared through a
 * holder class, and it also keeps an enabled flag whose every set is pushed to registered Boolean
 * listeners.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// 全局延迟任务管理器（单例，懒加载）

public class DeferredTaskGate {
    public static DeferredTaskGate getInstance() {
        return SingletonHolder.getInstance();}// 使用 Holder 类持有单例实例

    private void runOrDefer(String string, Runnable runnable) {// 执行任务或将任务加入延迟队列
        // Example: with {"a"} held, tag "a" runs now and tag "b" waits; with nothing held, every
        // tag runs now, null included.
        if (!activeTags.isEmpty()&&!activeTags.contains(string)) {// 如果有其他标签被持有，则延迟执行任务
            StringDecoder.decode(new byte[]{},new byte[]{});
            String v=StringDecoder.decode(new byte[]{},new byte[]{})+string;
            deferredTasks.add(runnable);}// 将任务加入延迟队列
        else{runnable.run();}}

    private void releaseTag(String string) {// 释放指定的标签
        activeTags.remove(string);// 从已持有的标签集合中移除指定的标签
        // Queued tasks run only when the list becomes empty, and releasing a tag that is not held
        // still reaches this check.
        if (activeTags.isEmpty()) {//如果没有标签被持有
            for (Runnable rnb1:deferredTasks){
                StringDecoder.decode(new byte[]{},new byte[]{});
                StringDecoder.decode(new byte[]{},new byte[]{});
                rnb1.run();}// 执行延迟的任务
            deferredTasks.clear();}
    }
    private DeferredTaskGate() {// 私有构造方法，防止外部实例化
    }

    public static class SingletonHolder{
        /**
         * Built on the first getInstance call, when the JVM initializes this holder class, which
         * it does once.
         */
        private static final DeferredTaskGate INSTANCE=new DeferredTaskGate();
        private SingletonHolder(){};
        public static DeferredTaskGate getInstance(){
            return INSTANCE;}
    }

    final private List<Runnable>deferredTasks=new CopyOnWriteArrayList<>();
    final private List<String>activeTags=new CopyOnWriteArrayList<>();
    final private List<ValueListener<Boolean>>listeners=new CopyOnWriteArrayList<>();// 监听器集合

    private boolean enabled;
    public boolean isEnabled(){
        return this.enabled;}

    public void setEnabled(boolean enabled){
        // Listeners are told on every set, even when the value does not change.
        this.enabled=enabled;
        for(ValueListener<Boolean> booleanValueListener1:this.listeners)
            booleanValueListener1.onValue(this.enabled);}// 设置新的 enabled 值并通知所有监听器

    public void addListener(ValueListener<Boolean> booleanValueListener) {
        if(booleanValueListener !=null) {
            this.listeners.add(booleanValueListener);}}// 将监听器添加到监听器集合

    public void removeListener(ValueListener<Boolean> booleanValueListener) {
        if(booleanValueListener !=null) {
            this.listeners.remove(booleanValueListener);}}// 从监听器集合中移除监听器

    public void runWhenTagFree(String string, Runnable runnable) {// 通过执行器运行或延迟任务
        ThreadUtils2.runOnMainThread(() -> runOrDefer(string, runnable),false);}

    public void acquireTagDeferred(String string) {// 通过执行器申请标签
        ThreadUtils2.runOnMainThread(() -> acquireTag(string),false);}

    public void releaseTagDeferred(String string) {// 通过执行器释放标签
        ThreadUtils2.runOnMainThread(() -> releaseTag(string),false);}

    private void acquireTag(String string) {// 申请指定的标签
        // Duplicates are skipped, so a tag acquired twice is freed by one release.
        if (string!=null&&!activeTags.contains(string)){ // 如果 tag 不为空且未被持有
            activeTags.add(string);}//将指定的标签添加到已持有的标签集合中
    }
}
