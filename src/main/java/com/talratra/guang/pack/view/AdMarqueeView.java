/*
 * Draws a gradient rectangle outline inside the view's bounds. The colour arrays feed a horizontal
 * LinearGradient. When a second array is set, each draw flips a flag and schedules another draw
 * 500 ms later, so the two gradients alternate every half second. setColors clears the second
 * array, which stops the alternation.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 广告按钮外的走马灯边框：setAdMarqueeViewStyle 选样式，setColors 给单色渐变，setMultiColors 给两组渐变色（交替显示）
 */
public class AdMarqueeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int style;
    private int[] colors;
    private int[] secondColors;
    private boolean second;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is four density-independent pixels: at a density of 3 it is 12 px.
        paint.setStrokeWidth(4f * context.getResources().getDisplayMetrics().density);
    }

    public void setAdMarqueeViewStyle(int style) {
        this.style = style;
        invalidate();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        this.secondColors = null;
        invalidate();
    }

    public void setMultiColors(int[] colors, int[] secondColors) {
        this.colors = colors;
        this.secondColors = secondColors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] current = second && secondColors != null ? secondColors : colors;
        // LinearGradient needs at least two colours, and a zero width gives nothing to span, so
        // these cases draw nothing and schedule no further flip.
        if (current == null || current.length < 2 || getWidth() == 0) {
            return;
        }
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, current, null, Shader.TileMode.CLAMP));
        // The stroke is centred on the rectangle's edge, so insetting by half the stroke keeps it
        // inside the view. A 12 px stroke gives a 6 px inset.
        float half = paint.getStrokeWidth() / 2f;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
        if (secondColors != null) {
            second = !second;
            postInvalidateDelayed(500L);
        }
    }
}
