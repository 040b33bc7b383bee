// Stand-in for DSBridge-Android DWebView (JitPack only): a WebView whose page calls the @JavascriptInterface methods of Java
// objects added under a namespace, and whose callHandler calls the page.
// Page side: _dsbridge.call("namespace.method", JSON.stringify({data: arg, callback: "fnName"})) returns
// {"code":0,"data":result} for a method (arg) and runs fnName(value, isLast) for a method (arg, CompletionHandler);
// callHandler runs window._dsbridgeHandle(method, argsArray, id), which answers with _dsbridge.returnValue(id, JSON.stringify({data: value})).
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A method's argument is the JSON data only if it fits the first parameter type, so {data: 5}
 * reaches a String parameter as "5" but a Boolean one as null. callHandler runs its script at once
 * and, through the window._dsbridgeHandle guard, drops calls made before the page defines that
 * function, where DSBridge queues them until the page's bridge starts. No built-in _dsb namespace
 * such as hasNativeMethod or closePage is added.
 */
public class DWebView extends WebView {
    private static final String BRIDGE_NAME = "_dsbridge";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> javascriptObjects = new ConcurrentHashMap<>();
    private final Map<Integer, OnReturnValue<?>> returnHandlers = new ConcurrentHashMap<>();
    private int callId;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            javascriptObjects.put(namespace == null ? "" : namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javascriptObjects.remove(namespace == null ? "" : namespace);
    }

    public void evaluateJavascript(String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> super.evaluateJavascript(script, null));
        }
    }

    public synchronized <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        int id = ++callId;
        if (handler != null) {
            returnHandlers.put(id, handler);
        }
        JSONArray array = new JSONArray(args == null ? Arrays.asList() : Arrays.asList(args));
        evaluateJavascript("window._dsbridgeHandle&&window._dsbridgeHandle(" + JSONObject.quote(method) + "," + array + "," + id + ")");
    }

    private static String toJs(Object value) {
        Object wrapped = JSONObject.wrap(value);
        if (wrapped == null || wrapped == JSONObject.NULL) {
            return "null";
        }
        return wrapped instanceof String ? JSONObject.quote((String) wrapped) : wrapped.toString();
    }

    private static Method findMethod(Object target, String name, boolean async) {
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(name) || !method.isAnnotationPresent(JavascriptInterface.class)) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            if (async ? types.length == 2 && types[1] == CompletionHandler.class : types.length == 1) {
                return method;
            }
        }
        return null;
    }

    private static Object toArgument(Class<?> type, Object data) {
        if (data == null || data == JSONObject.NULL) {
            return null;
        }
        if (type == String.class && !(data instanceof String)) {
            return data.toString();
        }
        return type.isInstance(data) ? data : null;
    }

    public final class Bridge {
        @JavascriptInterface
        public String call(String method, String argJson) {
            JSONObject result = new JSONObject();
            try {
                JSONObject arg = argJson == null ? new JSONObject() : new JSONObject(argJson);
                int dot = method.lastIndexOf('.');
                Object target = javascriptObjects.get(dot < 0 ? "" : method.substring(0, dot));
                String name = method.substring(dot + 1);
                String callback = arg.optString("callback", null);
                Object data = arg.opt("data");
                Method found = target == null ? null : findMethod(target, name, callback != null);
                if (found == null) {
                    result.put("code", -1);
                    return result.toString();
                }
                found.setAccessible(true);
                Object argument = toArgument(found.getParameterTypes()[0], data);
                if (callback != null) {
                    found.invoke(target, argument, new PageCompletion(callback));
                } else {
                    result.put("data", JSONObject.wrap(found.invoke(target, argument)));
                }
                result.put("code", 0);
            } catch (Exception e) {
                try {
                    result.put("code", -1);
                } catch (Exception ignored) {
                }
            }
            return result.toString();
        }

        @JavascriptInterface
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void returnValue(int id, String json) {
            OnReturnValue handler = returnHandlers.remove(id);
            if (handler == null) {
                return;
            }
            Object value = null;
            try {
                value = json == null ? null : new JSONObject(json).opt("data");
            } catch (Exception ignored) {
            }
            Object answer = value == JSONObject.NULL ? null : value;
            mainHandler.post(() -> handler.onValue(answer));
        }
    }

    private final class PageCompletion implements CompletionHandler<Object> {
        private final String callback;

        PageCompletion(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            evaluateJavascript(callback + "(" + toJs(retValue) + ",true)");
        }

        @Override
        public void complete() {
            evaluateJavascript(callback + "(null,true)");
        }

        @Override
        public void setProgressData(Object value) {
            evaluateJavascript(callback + "(" + toJs(value) + ",false)");
        }
    }
}
