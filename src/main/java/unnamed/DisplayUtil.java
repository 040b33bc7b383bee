/*
 * Static store of screen metrics plus helpers for unit conversion, layout scaling, text stroke and
 * bitmap work. initDisplayMetrics, called once through init, fills the density and size fields and
 * the scale factors against a 480x800 baseline. It then calls updateRealSize to read the physical
 * size by reflection. setDesignSize and setInsets store values supplied by callers, which stay -1
 * until set. All fields are static and unsynchronized, so whichever call writes last wins.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class DisplayUtil {
    public static int screenWidth;
    public static int screenHeight;
    public static int screenType;
    public static int densityDpi;
    public static int orientation;
    /**
     * The default of 1.0 makes the dp/px conversions identity until initDisplayMetrics runs.
     */
    public static float density = 1.0F;
    public static float scaledDensity;
    private static int realWidth;
    private static int realHeight;
    private static int designWidth = -1;
    private static int designHeight = -1;
    private static int widthDelta;
    private static int heightDelta;
    private static int statusBarOffset = -1;
    private static int topInset = -1;
    /**
     * The scales stay 1.0 until initialization, so scaleWidth and scaleByHeight return their input
     * unchanged.
     */
    private static float widthScale = 1.0F;
    private static float heightScale = 1.0F;
    public static int defaultOffset = 0;
    /**
     * The value 15 is used only if ViewConfiguration cannot supply a scaled touch slop.
     */
    public static int touchSlop = 15;
    /**
     * Set only when the context and its resources are non-null, so a failed init call lets a later
     * init retry.
     */
    private static boolean initialized = false;
    private static Method getRealSizeMethod;
    private static Method getSizeMethod;
    /**
     * The class looked up by name is cached after the first successful lookup.
     */
    private static Class displayClass;

    public static final int STYLE_NORMAL = 1;
    public static final int STYLE_BOLD = 2;

    public static int getTopInset() {
        return designHeight;
    }

    // Reads the physical display size through reflection and records how much it differs from the metrics size
    private static void updateRealSize(Context context) {
        if (context != null) {
            Display display = ((WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();

            try {
                if (displayClass == null) {
                    displayClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                Point point = new Point();
                // The looked-up method takes a Point and fills it in place, which is why the point
                // is read after the invoke.
                displayClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{Point.class}).invoke(display, new Object[]{point});
                realWidth = point.x;
                realHeight = point.y;
                widthDelta = realWidth - screenWidth;
                heightDelta = realHeight - screenHeight;
            } catch (Exception e) {
                realWidth = screenWidth;
                realHeight = screenHeight;
                heightDelta = 0;
            }
        }

        // This runs even when context is null, using whatever realWidth currently holds.
        screenType = getOrientationType();
    }

    public static int getNavInset() {
        return topInset;
    }

    /**
     * After one successful initialization, later calls do nothing. To refresh the values, for
     * example after rotation, call initDisplayMetrics directly.
     */
    public static void init(Context context) {
        if (!initialized) {
            initDisplayMetrics(context);
        }
    }

    public static void applyThinStroke(TextView view) {
        applyStroke(view, 1);
    }

    public static boolean isSmallScreen() {
        // This compares the design sizes. Before setDesignSize both are -1, so the result is
        // false.
        return designWidth < designHeight;
    }

    public static void setInsets(int offset, int inset) {
        topInset = inset;
        statusBarOffset = offset;
    }

    /**
     * The result is truncated: 45 px at density 2.0 gives 22.
     */
    public static int pxToDp(float px) {
        return (int)(px / density);
    }

    public static int getHeightDelta() {
        return heightDelta;
    }

    public static int scaleWidth(int value) {
        // Example: portrait width 1080 gives widthScale 1080/480 = 2.25, so 100 becomes 225.
        return widthScale != 0.0F && widthScale != 1.0F ? (int)((float)value * widthScale) : value;
    }

    public static int getDesignWidth() {
        return designWidth;
    }

    public static float dpToPx(float dp) {
        return dp * density;
    }

    public static int dpToPxTruncated(float dp) {
        return (int)(dp * density);
    }

    /**
     * Adding 0.5 before the cast rounds: 45 px at density 2.0 gives 23.
     */
    public static int pxToDpRounded(float px) {
        return (int)(px / density + 0.5F);
    }

    public static int scaleHeight(float factor) {
        return (int)((float)designHeight * factor);
    }

    public static void applyMediumStroke(TextView view) {
        applyStroke(view, 2);
    }

    public static int getStatusBarOffset() {
        return statusBarOffset;
    }

    // Crops the bitmap to a square and clips it to a circle
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float radius;
        float right;
        float left;
        float bottom;
        if (width <= height) {
            radius = width / 2;
            right = width;
            left = 0.0F;
            bottom = right;
        } else {
            radius = height / 2;
            left = (width - height) / 2;
            bottom = height;
            right = width - left;
            width = height;
        }

        Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect src = new Rect((int)left, 0, (int)right, (int)bottom);
        Rect dst = new Rect(0, 0, (int)bottom, (int)bottom);
        new RectF(dst);
        paint.setAntiAlias(true);
        // The canvas is cleared to transparent, so only the circle drawn next has alpha.
        canvas.drawARGB(0, 0, 0, 0);
        // Only the circle's opacity matters, because SRC_IN keeps the bitmap's pixels where the
        // circle was drawn.
        paint.setColor(-12434878);
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    public static void setDesignSize(int width, int height) {
        designWidth = width;
        designHeight = height;
    }

    public static void initDisplayMetrics(Context context) {
        if (context != null) {
            if (context.getResources() != null) {
                initialized = true;
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                density = metrics.density;
                scaledDensity = metrics.scaledDensity;
                screenWidth = metrics.widthPixels;
                screenHeight = metrics.heightPixels;
                densityDpi = metrics.densityDpi;
                boolean landscape;
                // Example: a landscape 1920x1080 screen uses base 800x480, giving widthScale 2.4
                // and heightScale 2.25.
                if (screenWidth > screenHeight) {
                    landscape = true;
                } else {
                    landscape = false;
                }

                int heightBase;
                if (landscape) {
                    heightBase = 480;
                } else {
                    heightBase = 800;
                }

                int widthBase;
                if (landscape) {
                    widthBase = 800;
                } else {
                    widthBase = 480;
                }

                widthScale = (float)screenWidth / (float)widthBase;
                heightScale = (float)screenHeight / (float)heightBase;

                // Errors thrown while reading ViewConfiguration are swallowed, leaving touchSlop
                // at its previous value.
                try {
                    ViewConfiguration configuration = ViewConfiguration.get(context);
                    if (configuration != null) {
                        touchSlop = configuration.getScaledTouchSlop();
                    }
                } catch (Error e) {
                }

                // This must come after screenWidth and screenHeight are set, because the deltas
                // are computed from them.
                updateRealSize(context);
            }
        }
    }

    /**
     * JPEG at quality 100 drops any alpha channel. Base64.DEFAULT inserts line breaks, and a null
     * bitmap yields null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream stream = null;
        try {
            if (bitmap != null) {
                stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
                stream.close();
                result = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.flush();
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static int scaleByDesignWidth(float factor) {
        return (int)((float)designWidth * factor);
    }

    public static void applyHeavyStroke(TextView view) {
        applyStroke(view, 4);
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int dpToPxRounded(float dp) {
        return (int)(dp * density + 0.5F);
    }

    public static void applyStroke(TextView view, int width) {
        // A negative width is clamped to 0. FILL_AND_STROKE thickens the glyphs by the stroke
        // width, and the named helpers pass 1 to 4.
        if(width<0)width=0;
        view.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        view.getPaint().setStrokeWidth((float)width);
    }

    public static int getOrientationType() {
        // Returns 1 when the physical width exceeds the metrics width, otherwise 2.
        return realWidth > screenWidth ? 1 : 2;
    }

    public static int getRealWidth() {
        return realWidth;
    }

    public static BitmapDrawable combineDrawables(Context context, Drawable source, Drawable mask) {
        try {
            // Each drawable is turned into a bitmap and passed to maskBitmap. Any exception,
            // including one from drawableToBitmap, yields null.
            return maskBitmap(context, source != null ? (source instanceof BitmapDrawable ? ((BitmapDrawable)source).getBitmap() : drawableToBitmap(source)) : null, mask != null ? (mask instanceof BitmapDrawable ? ((BitmapDrawable)mask).getBitmap() : drawableToBitmap(mask)) : null);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        } else {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            Bitmap bitmap;

            try {
                // Drawables that are not OPAQUE (PixelFormat -1) get ARGB_8888 so transparency
                // survives; opaque ones use RGB_565. A non-positive intrinsic size makes
                // createBitmap throw IllegalArgumentException, which is not caught here.
                bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError e) {
                return null;
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        }
    }

    public static int scaleByHeight(int value) {
        return heightScale != 0.0F && heightScale != 1.0F ? (int)((float)value * heightScale) : value;
    }

    public static BitmapDrawable compositeBitmap(Context context, Bitmap source, Drawable mask) {
        try {
            return maskBitmap(context, source, mask != null ? (mask instanceof BitmapDrawable ? ((BitmapDrawable)mask).getBitmap() : drawableToBitmap(mask)) : null);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap decodeBase64Bitmap(String data) {
        // Malformed Base64 throws IllegalArgumentException. Bytes that BitmapFactory cannot decode
        // give null.
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static int getScreenType() {
        return widthDelta;
    }

    public static void applyThickStroke(TextView view) {
        applyStroke(view, 3);
    }

    // Center-crops and scales the source to the mask size, then keeps only the pixels covered by the mask
    public static BitmapDrawable maskBitmap(Context context, Bitmap source, Bitmap mask) {
        if (mask == null) {
            return null;
        } else {
            try {
                int width = mask.getWidth();
                int height = mask.getHeight();
                Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                if (source != null) {
                    int sourceWidth = source.getWidth();
                    int sourceHeight = source.getHeight();
                    if (sourceWidth == 0 || sourceHeight == 0) {
                        return null;
                    }

                    Matrix matrix = new Matrix();
                    int cropX;
                    float scale;
                    int cropY;
                    if (sourceWidth > sourceHeight) {
                        cropX = (sourceWidth - sourceHeight) / 2;
                        scale = (float)height / sourceHeight;
                        cropY = 0;
                    } else {
                        cropY = (sourceHeight - sourceWidth) / 2;
                        scale = (float)width / sourceWidth;
                        cropX = 0;
                    }

                    matrix.postScale(scale, scale);
                    Bitmap scaled = Bitmap.createBitmap(source, cropX, cropY, sourceWidth - cropX * 2, sourceHeight - cropY * 2, matrix, true);
                    int top = Math.max(0, height - scaled.getHeight());
                    int left = Math.max(0, (width - scaled.getWidth()) / 2);
                    if (!scaled.isRecycled()) {
                        canvas.drawBitmap(scaled, (float)left, (float)top, (Paint)null);
                    }
                }

                Paint paint = new Paint();
                // DST_IN keeps the drawn source only where the mask has alpha, scaled by that
                // alpha.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                if (!mask.isRecycled()) {
                    canvas.drawBitmap(mask, 0.0F, 0.0F, paint);
                }

                return new BitmapDrawable(context.getResources(), result);
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static int getRealHeight() {
        return realHeight;
    }

    public static int scaleProportional(float value, float from, float to) {
        // Example: 50 scaled from 100 to 150 gives 75. The result is truncated.
        return (int)(value * (to / from));
    }

    /**
     * Example: start 0, end 100, progress 0.5 gives 100 × (1 − 0.125) = 87.5. The output moves
     * fast early and slows near progress 1.
     */
    public static float easeOutCubic(float start, float end, float progress) {
        progress = 1.0F - progress;
        return start + (end - start) * (1.0F - progress * progress * progress);
    }
}
