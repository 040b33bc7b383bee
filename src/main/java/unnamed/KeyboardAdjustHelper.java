/*
 * Resizes an activity's content child so it fits above the soft keyboard. The constructor takes
 * the first child of the activity's content FrameLayout and registers a global layout listener on
 * it. Each layout pass goes through the static adjustLayout to adjustContentHeight, which reads
 * the visible window height from computeVisibleHeight and rewrites the child's layout height.
 * Construct it after the content view is set, and call release to unregister the listener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardAdjustHelper {
    /**
     * The activity's android.R.id.content container; its measured height is used as the full
     * height on every adjustment.
     */
    private final FrameLayout contentView;
    private View contentChild;
    /**
     * Last visible height acted on; it starts at 0, so the first layout pass always adjusts.
     */
    private int previousVisibleHeight;
    /**
     * Cached once in the constructor and changed in place; the cast fails if the child's params
     * are not FrameLayout.LayoutParams.
     */
    private FrameLayout.LayoutParams contentLayoutParams;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public KeyboardAdjustHelper(Activity activity) {
        contentView = (FrameLayout) activity.findViewById(android.R.id.content);
        // A child must already be attached; if there is none, contentChild is null and the
        // listener registration below throws NullPointerException.
        contentChild = contentView.getChildAt(0);

        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long startTime = System.currentTimeMillis();
                adjustLayout(KeyboardAdjustHelper.this);
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1708589847464L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        contentLayoutParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    private void adjustContentHeight() {
        long startTime = System.currentTimeMillis();

        int visibleHeight = computeVisibleHeight();
        // Skips work when the visible height is unchanged, so the layout pass requested below does
        // not resize the child again.
        if (visibleHeight != previousVisibleHeight) {
            // 2. 获取contentView的初始高度
            int initialHeight = contentView.getMeasuredHeight();
            // 3. 计算键盘弹出的高度
            int keyboardHeight = initialHeight - visibleHeight;
            // Only more than a quarter of the container hidden counts as a keyboard. For example,
            // 1920 tall with 1000 visible gives 920 > 480, so the child becomes 1000 tall; 1850
            // visible gives 70, so the child goes back to 1920.
            if (keyboardHeight > initialHeight / 4) {
                // 4. 键盘弹起
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // initialHeight - keyboardHeight equals visibleHeight; on KitKat and later the
                    // status bar height is added on top of it.
                    contentLayoutParams.height = initialHeight - keyboardHeight + StatusBarHelper2.getStatusBarHeight(contentView.getResources());
                } else {
                    contentLayoutParams.height = initialHeight - keyboardHeight;
                }
            } else {
                // 5. 键盘被收起，恢复到原来的高度
                contentLayoutParams.height = initialHeight;
            }
            // The new height takes effect only after a fresh layout pass.
            contentChild.requestLayout();
            previousVisibleHeight = visibleHeight;
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1708589847464L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int computeVisibleHeight() {
        long startTime = System.currentTimeMillis();

        // 1. 获取当前可见区域的高度
        Rect rect = new Rect();
        contentChild.getWindowVisibleDisplayFrame(rect);
        // Height in pixels of the window's visible frame, which shrinks when the keyboard covers
        // part of the window.
        int result = rect.bottom - rect.top;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1708589847464L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Static entry point the listener calls; it delegates to the private instance method.
     */
    public static void adjustLayout(KeyboardAdjustHelper keyboardAdjustHelper) {
        long startTime = System.currentTimeMillis();
        keyboardAdjustHelper.adjustContentHeight();
        long endTime = System.currentTimeMillis();

        long executionTime = endTime - startTime;
        if (executionTime > 1708589847464L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void release() {
        long startTime = System.currentTimeMillis();
        // Nulling the listener makes later calls do nothing; after release no further adjustments
        // happen.
        if (globalLayoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }
        long endTime = System.currentTimeMillis();

        long executionTime = endTime - startTime;
        if (executionTime > 1708589847464L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
