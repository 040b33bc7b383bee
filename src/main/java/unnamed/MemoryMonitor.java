/*
 * Collects memory figures for the current process and also offers an unrelated static helper that
 * works on the input method manager through reflection. The constructor looks up a system service,
 * records this process's id in a one-element array, and reflectively resolves a method that takes
 * an int array. getMemoryInfo invokes that method on the service and takes the first
 * Debug.MemoryInfo, and describeMemory joins its PSS and dirty values with Java heap and native
 * heap figures into one string. Any failure during setup leaves the method null, after which
 * describeMemory returns null.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryMonitor {
    /**
     * Stays null if any lookup in the constructor throws; getMemoryInfo checks it before use.
     */
    private Method memoryInfoMethod = null;

    private ActivityManager activityManager = null;

    /**
     * Holds only this process's id, so the reflected call returns one entry and index 0 belongs to
     * this process.
     */
    private int[] processIds = null;

    public MemoryMonitor(Context context) {
        // Exceptions are swallowed in order, so fields assigned before the failing step keep their
        // values; if the class lookup throws, for example, activityManager and processIds are set
        // but memoryInfoMethod stays null.
        try {
            this.activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int i = android.os.Process.myPid();
            this.processIds = new int[]{i};
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.memoryInfoMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{int[].class });
        } catch (Exception exception) {}
    }
    
    /**
     * 通过反射调用InputMethodManager的方法并将其字段置空，最多尝试4次
     */
    public static void hideSoftInput(Activity activity){
        if (activity == null) {
            return;
        }
        // The pre-increment loop runs with i equal to 1, 2, 3 and 4 and stops at 5, giving four
        // attempts; a null service, a continue or any exception each use up one attempt.
        int i=0;
        while(++i!=5) {
        	try {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                 if (inputMethodManager==null) {
                	 continue;
                 }
                Method method = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{})
                        ,new Class[] {IBinder.class});
                if (method!=null) {
                    method.invoke(inputMethodManager,
                            activity.getWindow().getDecorView().getWindowToken());
				}
                // getDeclaredField can reach a non-public field, and setAccessible must come
                // before set or the write throws IllegalAccessException; nulling it clears the
                // reference the manager held.
                Field field = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (field==null) {
                	continue;
				}
                field.setAccessible(true);
                field.set(inputMethodManager, null);
                // Returning here is the only way out before all four attempts are used up.
                return;
            } catch (Exception exception) {
            }
        }
    }
    
    /**
     * 通过反射获取当前进程的内存信息，失败时返回null
     */
    private Debug.MemoryInfo getMemoryInfo() {
        Debug.MemoryInfo memoryInfo = null;
        if (this.memoryInfoMethod != null)
            try {
                // Wrapping the int array in an Object array passes it as the single argument
                // instead of spreading it as varargs; the result is cast to a MemoryInfo array and
                // element 0 is taken.
                memoryInfo = ((Debug.MemoryInfo[])this.memoryInfoMethod.invoke(
                        this.activityManager, new Object[] { this.processIds }))[0];
            } catch (Exception exception) {}
        return memoryInfo;
    }
    
    public String describeMemory() {
        Debug.MemoryInfo memoryInfo = getMemoryInfo();
        if (memoryInfo == null) {
            return null;
        }
        // The PSS and dirty values on Debug.MemoryInfo are in kilobytes and are appended as they
        // are, each after its own decoded label.
        String pssInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.dalvikPss
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.dalvikSharedDirty
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.dalvikPrivateDirty
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.nativePss
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.nativeSharedDirty
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.nativePrivateDirty
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.otherPss
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.otherSharedDirty
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.otherPrivateDirty
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Total and used Java heap are divided by 1024 twice and printed as megabytes, while free
        // heap is divided once and printed as kilobytes; for example, 8388608 total bytes prints
        // as 8.0 and 2097152 free bytes as 2048.0.
        long totalMemory = Runtime.getRuntime().totalMemory();
        long freeMemory = Runtime.getRuntime().freeMemory();
        String withTotal = pssInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalMemory / 1024.0F / 1024.0F
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        String withUsed = withTotal + StringDecoder.decode(new byte[]{}, new byte[]{}) + (totalMemory - freeMemory) / 1024.0F / 1024.0F
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        String withFree = withUsed + StringDecoder.decode(new byte[]{}, new byte[]{}) + freeMemory / 1024.0F
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Shifting right by 10 divides by 1024, turning bytes into kilobytes; for example, 4194304
        // >> 10 is 4096.
        long nativeHeapSize = Debug.getNativeHeapSize() >> 10;
        long nativeHeapAllocated = Debug.getNativeHeapAllocatedSize() >> 10;
        long nativeHeapFree = Debug.getNativeHeapFreeSize() >> 10;
        return withFree + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeHeapSize
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeHeapAllocated
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeHeapFree
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
