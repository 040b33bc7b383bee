/*
 * Wraps the default greenrobot EventBus to register and unregister subscribers and to post integer
 * event types wrapped in BusEvent. All three methods use EventBus.getDefault(), so subscribers
 * registered here receive events posted here. The default bus keeps a reference to each registered
 * subscriber until unregisterSubscriber is called.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 事件管理工具类
 * 封装 [EventBus] 相关操作
 */
public class EventBusHelper {

    /**
     * 注册订阅者
     *
     * @param subscriber 订阅者对象
     */
    public static void registerSubscriber(Object subscriber) {
        long tA = System.currentTimeMillis();
        // greenrobot's register throws EventBusException when the subscriber has no @Subscribe
        // methods or is already registered.
        EventBus.getDefault().register(subscriber);
        long elapsed = System.currentTimeMillis() - tA;
        if (elapsed > 1708589847940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 取消注册订阅者
     *
     * @param subscriber 订阅者对象
     */
    public static void unregisterSubscriber(Object subscriber) {
        long tA = System.currentTimeMillis();
        EventBus.getDefault().unregister(subscriber);
        long elapsed = System.currentTimeMillis() - tA;
        if (elapsed > 1708589847940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 发送事件
     *
     * @param eventType 事件类型
     */
    public static void postEvent(int eventType) {
        long tA = System.currentTimeMillis();
        // Each post creates a new BusEvent that carries only the int type, and it is delivered to
        // every registered subscriber of BusEvent.
        EventBus.getDefault().post(new BusEvent(eventType));
        long elapsed = System.currentTimeMillis() - tA;
        if (elapsed > 1708589847940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
