/*
 * Keeps one process-wide holder for a pending route, made of a string paired with a
 * WebViewRefHolder subclass, plus a RouteListener. Callers store them with setPendingTarget and
 * setListener and later pick them up with consumePendingTarget and takeListener. Each pickup hands
 * the stored item back once and clears it, so a second call returns null until something new is
 * stored. The single instance comes from getInstance, which creates it lazily with double-checked
 * locking.
 */
package unnamed;

import android.util.Pair;

public class PendingNavigator {
  /**
   * volatile lets the double-checked locking in getInstance publish a fully constructed object to
   * other threads.
   */
  private static volatile PendingNavigator instance;
  
  /**
   * Only one target is held; a second setPendingTarget before it is consumed replaces the first,
   * which is then lost.
   */
  private Pair<String, Class<? extends WebViewRefHolder>> pendingTarget;
  
  private RouteListener listener;
  
  public static PendingNavigator getInstance() {
    long l2 = System.currentTimeMillis();
    if (instance == null)
      synchronized (PendingNavigator.class) {
        try {
          // The second null check inside the lock stops two threads that both saw null from each
          // creating an instance.
          if (instance == null)
            instance = new PendingNavigator(); 
        } catch (Throwable throwable) {
          long l1 = System.currentTimeMillis() - l2;
          if (l1 > 1708589847462L) {
            System.out.println(l1 + StringCodec.decode(new byte[]{}, new byte[]{}));
          }
          throw throwable;
        }
      }  
    PendingNavigator pendingNavigator = instance;
    long l1 = System.currentTimeMillis() - l2;
    if (l1 > 1708589847462L) {
      System.out.println(l1 + StringCodec.decode(new byte[]{}, new byte[]{}));
    } 
    return pendingNavigator;
  }
  
  public void setPendingTarget(String paramString, Class<? extends WebViewRefHolder> paramClass) {
    long l = System.currentTimeMillis();
    this.pendingTarget = new Pair<>(paramString, paramClass);
    l = System.currentTimeMillis() - l;
    if (l > 1708589847462L) {
      System.out.println(l + StringCodec.decode(new byte[]{}, new byte[]{}));
    } 
  }
  
  public Pair<String, Class<? extends WebViewRefHolder>> consumePendingTarget() {
    long l4 = System.currentTimeMillis();
    long l3;
    Pair<String, Class<? extends WebViewRefHolder>> pair = this.pendingTarget;
    // Cleared before returning, so the same target is delivered at most once, and a call with
    // nothing pending returns null.
    this.pendingTarget = null;
    if (pair != null) {
      l3 = System.currentTimeMillis() - l4;
      if (l3 > 1708589847462L) {
        System.out.println(l3 + StringCodec.decode(new byte[]{}, new byte[]{}));
      } 
      return pair;
    } 
    l3 = System.currentTimeMillis() - l4;
    if (l3 > 1708589847462L) {
      System.out.println(l3 + StringCodec.decode(new byte[]{}, new byte[]{}));
    } 
    return null;
  }
  
  public void setListener(RouteListener paramRouteListener) {
    long l = System.currentTimeMillis();
    this.listener = paramRouteListener;
    l = System.currentTimeMillis() - l;
    if (l > 1708589847462L) {
      System.out.println(l + StringCodec.decode(new byte[]{}, new byte[]{}));
    } 
  }
  
  public RouteListener takeListener() {
    long l1 = System.currentTimeMillis();
    RouteListener routeListener = this.listener;
    // Like the target, the listener is handed over once; later calls get null until setListener
    // runs again.
    this.listener = null;
    long l2 = System.currentTimeMillis() - l1;
    if (l2 > 1708589847462L) {
      System.out.println(l2 + StringCodec.decode(new byte[]{}, new byte[]{}));
    } 
    return routeListener;
  }
}
