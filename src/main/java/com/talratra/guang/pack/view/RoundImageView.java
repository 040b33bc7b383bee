/*
 * Clips the image's drawing to a path rebuilt on each draw from the current size. The path is a
 * centred circle when autoCircle is set and otherwise a rounded rectangle from the stored corner
 * radii.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角或圆形裁剪的图片：setAutoCircle 裁成圆，setCusCorner 给四角（左上、右上、右下、左下）或统一的圆角半径
 */
public class RoundImageView extends ImageView {
    private boolean autoCircle;
    /**
     * Holds eight values, an x and a y radius per corner, in the order Path.addRoundRect reads
     * them. setCusCorner(8, 8, 0, 0) stores 8,8,8,8,0,0,0,0.
     */
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoCircle(boolean autoCircle) {
        this.autoCircle = autoCircle;
        invalidate();
    }

    public void setCusCorner(int corner) {
        setCusCorner(corner, corner, corner, corner);
    }

    public void setCusCorner(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        int[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            radii[i * 2] = corners[i];
            radii[i * 2 + 1] = corners[i];
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        if (autoCircle) {
            // The radius is half the shorter side, so a 200 by 100 view shows a 100-pixel circle
            // in its middle.
            path.addCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2f, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, radii, Path.Direction.CW);
        }
        // Save and restore keep the clip from affecting whatever is drawn after the image.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
