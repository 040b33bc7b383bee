/*
 * A Glide bitmap transformation that center-crops an image to the requested size and then rounds
 * all four corners by a fixed radius in pixels. equals, hashCode and updateDiskCacheKey all depend
 * on the same constant id and the radius, so Glide treats transformations with equal radii as
 * interchangeable in its caches and keeps results for different radii apart.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 四角圆角图片
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID_STRING = StringDecoder.decode(new byte[]{},
    		new byte[]{});
    private static final byte[] ID_BYTES = StringDecoder.decode(new byte[]{},
            new byte[]{}).getBytes(Key.CHARSET);

    private final int radius;

    public RoundedCornersTransformation(int i) {
        this.radius = i;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        return radius == ((RoundedCornersTransformation) o).radius;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID_STRING.hashCode(), Util.hashCode(radius));
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are rounded on the final output size, not on the source
        // bitmap.
        return TransformationUtils.roundedCorners(
                pool,
                TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight),
                this.radius
        );
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as four big-endian bytes after the id bytes, matching the radius
        // check in equals.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
