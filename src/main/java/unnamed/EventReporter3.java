/*
 * Turns analytics calls into JSON events and forwards them to AdProviderHolder's reportEvent under
 * an event id picked by an integer kind from 0 to 5. The public report methods fix a kind and
 * reach buildEventPayload, either directly or through reportEvent. buildEventPayload writes fixed
 * fields, copies the caller's payload, adds the user's current city to a context map nested under
 * one key, and adds network readings when they are positive. dispatch maps the kind to an event id
 * and lifts the nested context keys to the top level before sending. sendRemote takes a separate
 * path through FunApiRequest, and most methods time themselves, printing only when a fixed
 * threshold is exceeded.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazily created singleton. Callers must obtain it through getInstance, because the constructor is
 * private.
 */
public class EventReporter3 {
    /**
     * The field is volatile so that the unlocked null check in getInstance never sees a partly
     * constructed object.
     */
    private static volatile EventReporter3 instance;
    /**
     * Used only by sendRemote; the JSON event path never touches it.
     */
    private FunApiRequest client;
    /**
     * Holds the application context rather than the caller's, so the long-lived singleton does not
     * keep an Activity alive; dispatch and the network readings use it.
     */
    private Context appContext;
    /**
     * The kind constants. dispatch turns 0, 1, 3, 4 and 5 into event ids, while 2 has no id.
     */
    private static final int IDX_ZERO = 0;
    private static final int IDX_ONE = 1;
    private static final int IDX_TWO = 2;
    private static final int IDX_THREE = 3;
    private static final int IDX_FOUR = 4;
    private static final int IDX_FIVE = 5;

    /**
     * The context must be non-null; both fields are built from its application context.
     */
    private EventReporter3(Context context) {
        appContext = context.getApplicationContext();
        client = new FunApiRequest(context.getApplicationContext());
    }

    private void buildEventPayload(String eventId, String category, String eventType,
                                   int level, int eventKind, ValueHolder category2,
                                   Map<String, Object> payload, Map<String, Object> contextData) {
        long start3 = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        // Stays -1 when eventId is null or not a number; for example, "42" becomes 42 and "abc"
        // becomes -1.
        int eventNum = -1;


        try {
            eventNum = Integer.parseInt(eventId);
        } catch (Exception e) {
            // ignore
        }
        // All puts share one try, so a JSONException stops the remaining fields, but dispatch
        // still runs with what was already added.
        try {

            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventNum);
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), category);
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventKind);
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventType);
            // A level of 3 is stored as "3"; a level of zero or below is stored as an empty
            // string.
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), level > 0 ? String.valueOf(level) : "");
            // TextUtils.equals is null-safe, so a null category simply takes the second of the two
            // fixed values.
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    TextUtils.equals(category,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}))
                    ? StringDecoder.decode(new byte[]{},
                    new byte[]{})
                    : StringDecoder.decode(new byte[]{},
                    new byte[]{}));

            // Payload entries are copied after the fixed fields, so a payload key equal to one of
            // them overwrites it.
            if (payload != null) {
                for (Map.Entry<String, Object> entry : payload.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }

            // When contextData is supplied, the caller's own map is modified, because the city
            // entry is put into it.
            Map<String, Object> ctx = (contextData == null) ? new HashMap<>() : contextData;

            String city = null;
            // City stays null when the account service has no user info.
            UserInfo info = ModuleRegistry.getInstance(AccountService.class).getUserInfo();
            if (info != null) {
                city = info.getCurrentCity();
            }
            ctx.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), city);

            // The context map is nested as one JSON object; dispatch later removes it and merges
            // its keys into the top level.
            JSONObject extraJson = new JSONObject(ctx);
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), extraJson);

            // Signal strength and network level are added only when greater than zero, so zero or
            // negative readings are left out.
            NetworkStatus netInfo = ServiceLocator.getInstance(NetworkStatus.class);
            int signal = netInfo.getSignalStrength(appContext);
            if (signal > 0) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), signal);
            }
            int level3 = netInfo.getNetworkLevel(appContext);
            if (level3 > 0) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), level3);
            }

        } catch (JSONException e) {
            // The exception is only printed, and control continues to dispatch.
            e.printStackTrace();
        }

        // eventKind selects the event id; a kind of 2 results in nothing being sent.
        dispatch(json, eventKind);
        long elapsed2 = System.currentTimeMillis() - start3;
        // Elapsed time is printed only when it exceeds this fixed threshold; the same check recurs
        // throughout the class.
        if(elapsed2 > 1708589847701L) {
            // 只有当耗时超过1708589847701L毫秒时才打印
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Double-checked locking creates the instance once. The context argument matters only on the
     * first successful call and is ignored afterwards.
     */
    public static EventReporter3 getInstance(Context context) {
        long t3 = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (EventReporter3.class) {
                    if (instance == null) instance = new EventReporter3(context);
                }
            }
            return instance;
        } finally {
            long t4 = System.currentTimeMillis();
            // Runs in finally, after the return value is taken, so the timing covers the whole
            // lookup.
            if ((t4 - t3) > 1708589847701L)
                System.out.println((t4 - t3) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Chooses an event id from the kind, flattens the nested context object, and hands the result
     * to AdProviderHolder.
     */
    private void dispatch(@NonNull JSONObject payload, int index) {
        long start = System.currentTimeMillis();
        String eventId;
        switch (index) {
            case IDX_ZERO:
                eventId = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
            case IDX_ONE:
                eventId = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
            case IDX_THREE:
                eventId = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
            case IDX_FOUR:
                eventId = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
            case IDX_FIVE:
                eventId = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
            // Kind 2 and any value outside 0 to 5 leave the id empty, which makes the method
            // return below without reporting.
            case IDX_TWO:
            default:
                eventId = "";
                break;
        }

        // isEmpty also treats null as empty, so any id that decodes to empty is dropped in the
        // same way.
        if (TextUtils.isEmpty(eventId)) {
            // 记录结束时间
            long elapsed2 = System.currentTimeMillis() - start;
            if(elapsed2 > 1708589847701L) {
                // 只有当耗时超过1708589847701L毫秒时才打印
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // optJSONObject returns null when the key is absent or its value is not an object, and
        // then no merge happens.
        JSONObject extras = payload.optJSONObject(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (extras != null) {
            // The nested object is removed before merging, so its keys appear once. Inner keys
            // win: {a:1, X:{a:2,b:3}} becomes {a:2, b:3}.
            payload.remove(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            try {
                Iterator<String> keys = extras.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    payload.put(k, extras.opt(k));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The payload sent here is the same object built by buildEventPayload, modified in place
        // by the merge above.
        AdProviderHolder.getInstance().reportEvent(appContext, eventId, payload);
        // 记录结束时间
        long elapsed2 = System.currentTimeMillis() - start;
        if(elapsed2 > 1708589847701L) {
            // 只有当耗时超过1708589847701L毫秒时才打印
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes null context, so buildEventPayload starts a fresh map that holds only the city entry.
     */
    private void reportEvent(String eventId, String category, String eventType,
                             int level, int eventKind, ValueHolder category2,
                             Map<String, Object> payload) {
        long start = System.currentTimeMillis();
        buildEventPayload(eventId, category, eventType, level, eventKind, category2, payload, null);
        // 记录结束时间
        long elapsed2 = System.currentTimeMillis() - start;
        if(elapsed2 > 1708589847701L) {
            // 只有当耗时超过1708589847701L毫秒时才打印
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Arguments shift on the way down: category becomes the event id, eventType the category, and
     * level3 the event type, under kind 2.
     */
    public void reportDefault(String category, String eventType, String level3, int level, Map<String, Object> category2) {
        long start = System.currentTimeMillis();
        reportEvent(category, eventType, level3, level, IDX_TWO, null, category2);
        // 记录结束时间
        long elapsed2 = System.currentTimeMillis() - start;
        if(elapsed2 > 1708589847701L) {
            // 只有当耗时超过1708589847701L毫秒时才打印
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses category's value as the event id and requires category to be non-null; extras becomes
     * the context map under kind 1 and gains the city entry.
     */
    public void reportEventWithExtras(ValueHolder category, String eventType, String eventKind,
                                      int level, Map<String, Object> payload,
                                      Map<String, Object> extras) {
        long start = System.currentTimeMillis();
        buildEventPayload(category.getValue(), eventType, eventKind, level, IDX_ONE, category, payload, extras);
        // 记录结束时间
        long elapsed2 = System.currentTimeMillis() - start;
        if(elapsed2 > 1708589847701L) {
            // 只有当耗时超过1708589847701L毫秒时才打印
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The category is a fixed decoded string, and the kind is 5.
     */
    public void reportSpecial(String eventId, String eventType, int level,
                              Map<String, Object> payload) {
        long start = System.currentTimeMillis();
        reportEvent(eventId,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), eventType, level, IDX_FIVE, null, payload);

        // 记录结束时间
        long elapsed2 = System.currentTimeMillis() - start;
        if(elapsed2 > 1708589847701L) {
            // 只有当耗时超过1708589847701L毫秒时才打印
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Bypasses the JSON path; the five fields go straight to FunApiRequest, with one callback for
     * success and one for failure.
     */
    public void sendRemote(int eventNumber, String eventKey, String eventName,
                           String sessionId, String extraInfo) {
        long start2 = System.currentTimeMillis();
        client.reportEvent(eventNumber, eventKey, eventName, sessionId, extraInfo,
                success -> {
                    // 记录处理成功的事件
                    long elapsed2;
                    long start = System.currentTimeMillis();
                    Logger2.logDebug(null,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // 记录结束时间
                    elapsed2 = System.currentTimeMillis() - start;
                    if(elapsed2 > 1708589847701L) {
                        // 只有当耗时超过1708589847701L毫秒时才打印
                        System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                },
                error -> {
                    // 记录错误信息
                    long start = System.currentTimeMillis();
                    // String concatenation turns a null error message into the text "null".
                    Logger2.logError(null,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}) + error.getMessage());
                    // 记录结束时间
                    long elapsed2 = System.currentTimeMillis() - start;
                    if (elapsed2 > 1708589847701L)
                        System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                });
        long elapsed2 = System.currentTimeMillis() - start2;
        if(elapsed2 > 1708589847701L) {
            // 只有当耗时超过1708589847701L毫秒时才打印
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Kind 3, with no context map.
     */
    public void reportKindThree(String eventId, String category, String countFlag, int level,
                                Map<String, Object> payload) {
        long start = System.currentTimeMillis();
        reportEvent(eventId, category, countFlag, level, IDX_THREE, null, payload);
        // 记录结束时间
        long elapsed2 = System.currentTimeMillis() - start;
        if(elapsed2 > 1708589847701L) {
            // 只有当耗时超过1708589847701L毫秒时才打印
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Kind 4, with no context map.
     */
    public void reportKindFour(String eventId, String category, String extraInfo, int level,
                               Map<String, Object> payload) {
        long start = System.currentTimeMillis();
        reportEvent(eventId, category, extraInfo, level, IDX_FOUR, null, payload);
        // 记录结束时间
        long elapsed2 = System.currentTimeMillis() - start;
        if(elapsed2 > 1708589847701L) {
            // 只有当耗时超过1708589847701L毫秒时才打印
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Kind 0 with a caller-supplied context map; category must be non-null and supplies the event
     * id.
     */
    public void reportWithDefaults(ValueHolder category, String eventType, String eventId,
                                   int level, Map<String, Object> payload,
                                   Map<String, Object> contextData) {
        long start = System.currentTimeMillis();
        buildEventPayload(category.getValue(), eventType, eventId, level, IDX_ZERO, category, payload, contextData);
        // 记录结束时间
        long elapsed2 = System.currentTimeMillis() - start;
        if(elapsed2 > 1708589847701L) {
            // 只有当耗时超过1708589847701L毫秒时才打印
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Kind 1 without context. Unlike reportEventWithExtras, this goes through reportEvent, so the
     * context holds only the city.
     */
    public void reportKindOne(ValueHolder category, String eventType, String eventId,
                              int level, Map<String, Object> payload) {
        long start = System.currentTimeMillis();
        reportEvent(category.getValue(), eventType, eventId, level, IDX_ONE, category, payload);
        // 记录结束时间
        long elapsed2 = System.currentTimeMillis() - start;
        if(elapsed2 > 1708589847701L) {
            // 只有当耗时超过1708589847701L毫秒时才打印
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Kind 0 without context, the same as reportWithDefaults called with null contextData.
     */
    public void reportKindZero(ValueHolder category, String eventType, String eventId,
                               int level, Map<String, Object> payload) {
        long start = System.currentTimeMillis();
        reportEvent(category.getValue(), eventType, eventId, level, IDX_ZERO, category, payload);
        // 记录结束时间
        long elapsed2 = System.currentTimeMillis() - start;
        if(elapsed2 > 1708589847701L) {
            // 只有当耗时超过1708589847701L毫秒时才打印
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
