/*
 * Supplies EventBus with a prebuilt table of subscriber methods for six UI classes, so
 * registration can look up each class's handlers in a map instead of scanning its methods. A
 * static block fills the map once when the class loads, keyed by subscriber class, and
 * getSubscriberInfo only reads it afterwards. Every handler listed is delivered on
 * ThreadMode.MAIN, and each method name is produced by StringDecoder.decode.
 */
package unnamed;

import com.syvetor.drama.home.DramaHomeFragment;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.play.DramaBalanceView;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.play.csj.CSJDramaPlayFragment;
import com.syvetor.drama.play.ks.KSDramaPlayFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class EventBusSubscriberIndex implements SubscriberInfoIndex {
  /**
   * Written only inside the static initializer, which the JVM runs once before any other access,
   * so later reads from getSubscriberInfo need no locking.
   */
  private static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

  static {

    // The true flag tells EventBus to also check superclasses of the subscriber for indexed
    // handlers; each SubscriberMethodInfo pairs a method name with the event type it accepts.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            DramaHomeFragment.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo(
                  StringDecoder.decode(new byte[] {}, new byte[] {}),
                  BalanceRefreshEvent.class,
                  ThreadMode.MAIN),
            }));

    putSubscriberInfo(
        new SimpleSubscriberInfo(
            KSDramaPlayFragment.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo(
                  StringDecoder.decode(new byte[] {}, new byte[] {}),
                  PlayEventHandler.class,
                  ThreadMode.MAIN),
            }));

    putSubscriberInfo(
        new SimpleSubscriberInfo(
            CSJDramaPlayFragment.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo(
                  StringDecoder.decode(new byte[] {}, new byte[] {}),
                  PlayEventHandler.class,
                  ThreadMode.MAIN),
            }));

    putSubscriberInfo(
        new SimpleSubscriberInfo(
            DramaBalanceView.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo(
                  StringDecoder.decode(new byte[] {}, new byte[] {}),
                  BalanceRefreshEvent.class,
                  ThreadMode.MAIN),
            }));

    // The first handler uses the longer constructor: priority 0, the default order, and sticky
    // true, so on registration it also receives the last sticky TabEventHandler event already
    // posted.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            DramaMainFragment.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo(
                  StringDecoder.decode(new byte[] {}, new byte[] {}),
                  TabEventHandler.class,
                  ThreadMode.MAIN,
                  0,
                  true),
              new SubscriberMethodInfo(
                  StringDecoder.decode(new byte[] {}, new byte[] {}),
                  ListEventHandler.class,
                  ThreadMode.MAIN),
              new SubscriberMethodInfo(
                  StringDecoder.decode(new byte[] {}, new byte[] {}),
                  MainEventHandler.class,
                  ThreadMode.MAIN),
            }));

    putSubscriberInfo(
        new SimpleSubscriberInfo(
            DramaPlayActivity.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo(
                  StringDecoder.decode(new byte[] {}, new byte[] {}),
                  BalanceEventHandler.class,
                  ThreadMode.MAIN),
              new SubscriberMethodInfo(
                  StringDecoder.decode(new byte[] {}, new byte[] {}),
                  PlayerEventHandler.class,
                  ThreadMode.MAIN),
              new SubscriberMethodInfo(
                  StringDecoder.decode(new byte[] {}, new byte[] {}),
                  ActivityEventHandler.class,
                  ThreadMode.MAIN),
            }));
  }

  /**
   * Keys by the info's own subscriber class; registering the same class twice would replace the
   * earlier entry rather than merge the method lists.
   */
  private static void putSubscriberInfo(SubscriberInfo info) {
    subscriberInfos.put(info.getSubscriberClass(), info);
  }

  @Override
  public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
    // Returns null for any class not in the table, which lets EventBus fall back to finding that
    // class's handlers by reflection.
    SubscriberInfo info = subscriberInfos.get(subscriberClass);
    if (info != null) {
      return info;
    } else {
      return null;
    }
  }
}
