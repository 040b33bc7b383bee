/*
 * Extends java.util.Observable and keeps its own list of registered observers, which getObservers
 * exposes. addObserver, deleteObserver and deleteObservers each update the Observable base first,
 * then mirror the change in the list under the same lock. notifyObservers marks the object changed
 * before every dispatch, so each call reaches the observers without a separate setChanged call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 可被观察的对象. 另外保存一份已添加的观察者列表。
 *
 */
public class TrackingObservable extends Observable {

    /**
     * Mirror of the observers registered with the base Observable, kept in order of first
     * registration.
     */
    private final List<Observer> observers = new ArrayList<>();

    @Override
    public synchronized void addObserver(Observer observer) {
        long startTime = System.currentTimeMillis();
        // The base class is updated first, and it throws NullPointerException for a null observer,
        // so the list below is never changed in that case.
        super.addObserver(observer);
        if (observer != null) {
            // Skipping duplicates follows the base Observable's own rule, so each observer appears
            // once here and once there.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847382L) {System.out.println(endTime -  startTime + StringDecoder.decode( new byte[]{}, new byte[]{})); }
            return;
        }
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847382L) {System.out.println(endTime -  startTime + StringDecoder.decode( new byte[]{}, new byte[]{})); }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        long startTime = System.currentTimeMillis();
        super.deleteObserver(observer);
        // Removing an observer that was never added leaves the list unchanged.
        observers.remove(observer);
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847382L) {System.out.println(endTime -  startTime + StringDecoder.decode( new byte[]{}, new byte[]{})); }
    }

    @Override
    public synchronized void deleteObservers() {
        long startTime = System.currentTimeMillis();
        super.deleteObservers();
        // Cleared together with the base observers, so the two stay in step.
        observers.clear();
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847382L) {System.out.println(endTime -  startTime + StringDecoder.decode( new byte[]{}, new byte[]{})); }
    }

    public List<Observer> getObservers() {
        long startTime = System.currentTimeMillis();
        // The internal list itself is returned, not a copy, so it reflects later adds and removes
        // and any change a caller makes to it.
        List<Observer> list = observers;
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847382L) {System.out.println(endTime -  startTime + StringDecoder.decode( new byte[]{}, new byte[]{})); }
        return list;
    }

    @Override
    public void notifyObservers(Object obj) {
        long startTime = System.currentTimeMillis();
        // 每次通知前先标记为已改变，观察者才会收到通知
        setChanged();
        // The base class clears the changed flag after dispatch; the no-argument notifyObservers()
        // calls this method with null, so it also notifies every time.
        super.notifyObservers(obj);
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847382L) {System.out.println(endTime -  startTime + StringDecoder.decode( new byte[]{}, new byte[]{})); }
    }
}
