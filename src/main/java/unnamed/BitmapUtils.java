package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

public class BitmapUtils {
    private static final String logTag = "";

    /**
     * Replaces the colours of a Drawable with the given Color.
     * The filter multiplies with black and adds the given Color,
     * so a source Color #ff00ff filtered with Color #00004f
     * gives a Drawable with Color #00004f.
     *
     * @param drawable Source Drawable, may be null.
     * @param color    Color to apply.
     * @return The applied filter.
     */
    public static ColorFilter tintDrawable(Drawable drawable, @ColorInt int color) {
        final LightingColorFilter filter;
        filter = new LightingColorFilter(Color.argb(255, 0x0, 0x0, 0x0), color);
        if (drawable != null) {
            drawable.setColorFilter(filter);
        }
        return filter;
    }

    public static Bitmap loadBitmapResource(Context context, @DrawableRes int resId) {
        final Drawable drawable = getDrawableSafe(context, resId);
        if (drawable != null) {
            // Create an empty bitmap (transparent)
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Draw the drawable's bitmap data to the empty bitmap
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static GradientDrawable createGradientDrawable(@ColorInt int color, @ColorInt int color2,
                                                          int radius, @FloatRange(from = 0.0, to = 1.0) float x,
                                                          @FloatRange(from = 0.0, to = 1.0) float y) {

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColors(new int[]{color, color2});
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        drawable.setGradientRadius(radius);
        drawable.setGradientCenter(x, y);
        return drawable;
    }

    private static final Canvas scratchCanvas = new Canvas();

    /**
     * Draws a View onto a bitmap on a white background. For an ImageView showing a
     * BitmapDrawable, that bitmap is returned as is. The View's width/height
     * should be greater than 0 (visible)
     *
     * @param v     Any View objects that are not null and greater than 0x0 pixels
     * @param scale Scales the output bitmap
     * @return Captured image of the View or null if the bitmap could not be allocated
     */
    public static Bitmap captureViewBitmap(View v, float scale) {
        if (v instanceof ImageView) {
            ImageView imageView = (ImageView) v;
            Drawable drawable = imageView.getDrawable();
            if (drawable != null && drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }

        v.clearFocus();
        final int sw = (int) ((float) v.getWidth() * scale);
        final int sh = (int) ((float) v.getHeight() * scale);

        Bitmap target = createBitmapSafe(sw, sh, Bitmap.Config.ARGB_8888, 1);
        if (target != null) {
            synchronized (scratchCanvas) {
                scratchCanvas.setBitmap(target);
                scratchCanvas.save();
                scratchCanvas.drawColor(Color.WHITE); /* Ensure a non-transparent background colour */
                scratchCanvas.scale(scale, scale);
                v.draw(scratchCanvas);
                scratchCanvas.restore();
                scratchCanvas.setBitmap(null);
            }
        }

        return target;
    }

    /**
     * Creates a rounded background for the layout.
     *
     * @param resources Android Resources.
     * @param width     Rounded Badge width.
     * @param height    Rounded Badge height.
     * @param radius    Rounded corners radius.
     * @param color     Badge Color.
     * @return rounded {@link android.graphics.drawable.BitmapDrawable}.
     */
    public static BitmapDrawable createRoundedColorDrawable(Resources resources,
                                                            int width, int height, int radius, @ColorInt int color) {
        final Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        if (color == 0) {
            color = 0x0;
        }

        if (radius > 0) {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);

            final RectF rectF = new RectF(0.0f, 0.0f, width, height);
            canvas.drawRoundRect(rectF, radius, radius, paint);
        } else {
            canvas.drawColor(color);
        }
        return new BitmapDrawable(resources, output);
    }

    /**
     * @param width        Bitmap width
     * @param height       Bitmap height
     * @param config       Bitmap Config
     * @param triesLimit   How many more allocation tries to do after running out of memory (recursive)
     * @return A new {@link android.graphics.Bitmap} or null if it failed.
     */
    public static Bitmap createBitmapSafe(int width, int height, Bitmap.Config config, int triesLimit) {
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            if (triesLimit > 0) {
                System.gc();
                return createBitmapSafe(width, height, config, triesLimit - 1);
            }
            return null;
        }
    }

    /**
     * Loads a Drawable through AppCompatResources, logging any failure.
     *
     * @param context    Any valid context
     * @param resourceId Resource Id
     * @return The Drawable, or null if loading failed.
     */
    @Nullable
    public static Drawable getDrawableSafe(final Context context, @DrawableRes final int resourceId) {
        try {
            return AppCompatResources.getDrawable(context, resourceId);
        } catch (Exception e) {
            Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    resourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    (e instanceof Resources.NotFoundException ? "" : context.getResources().getResourceName(resourceId)) +
                    e.getMessage());
            return null;
        }
    }

    public static Bitmap captureViewCropped(View view, int x, int y, int width, int height) {
        Bitmap capture = captureView(view);
        if (capture == null)
            return null;
        // An ImageView's own bitmap is returned uncopied and must not be recycled here
        boolean sharedBitmap = view instanceof ImageView
                && ((ImageView) view).getDrawable() instanceof BitmapDrawable;

        Bitmap cropped = createBitmapSafe(view.getWidth() - width - x, view.getHeight() - y -
                height, Bitmap.Config.ARGB_8888, 1);
        if (cropped == null)
            return null;

        Canvas canvas = new Canvas(cropped);
        Rect srcRect = new Rect(x, y, view.getWidth() - width, view.getHeight() - height);
        Rect dstR = new Rect(0, 0, view.getWidth() - width - x, view.getHeight() - y - height);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(capture, srcRect, dstR, null);
        if (!sharedBitmap) {
            capture.recycle();
        }
        return cropped;
    }

    /**
     * Gets a Drawable and converts it to a Bitmap
     * @param drawable Source Drawable, may be null
     * @return A raw bitmap version of a drawable, or null
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        if (drawable == null) { // Don't crash if drawable is null
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            try {
                Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight,
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            }
            
        }

        return null;
    }

    public static Bitmap captureView(View view) {
        return captureViewBitmap(view, 1.0f);
    }

    public static LayerDrawable createColorLayerDrawable(@ColorInt int color1, @ColorInt int color2,
                                                         int height, boolean shadowTop) {
        ShapeDrawable d1 = new ShapeDrawable();
        d1.getPaint().setStyle(Paint.Style.FILL);
        d1.getPaint().setColor(color1);

        ShapeDrawable d2 = new ShapeDrawable();
        d2.getPaint().setStyle(Paint.Style.FILL);
        d2.getPaint().setColor(color2);

        Drawable[] list = new Drawable[2];
        list[0] = d1;
        list[1] = d2;
        LayerDrawable layerDrawable = new LayerDrawable(list);
        layerDrawable.setLayerInset(1, 0, shadowTop ? height : 0, 0,
                !shadowTop ? height : 0);
        return layerDrawable;
    }
}
