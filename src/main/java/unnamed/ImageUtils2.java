/*
 * Provides static helpers that turn a content or file Uri into a filesystem path, draw bitmaps and
 * drawables onto a Canvas with tile, stretch, fit-center or center-crop placement, and build
 * rounded, cropped, rotated or down-sampled bitmaps. Path lookup branches on API level:
 * getPathFromUri passes newer devices to getDocumentPath, which sorts a Uri by its authority
 * through the is*Document predicates and reads the path through getColumnString. Each canvas
 * helper wraps its own translate, scale or clip in save/restore, so the caller's canvas state is
 * unchanged afterwards. Every member is static, so no instance state is shared.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUtils2 {
    /**
     * Values for drawDrawable's mode argument; for a BitmapDrawable, any other value draws
     * nothing.
     */
    public static final int STRETCH_MODE = 1, CENTER_MODE = 2, TILE_MODE = 0;
    
    /**
     * True only when the Uri's authority equals the decoded constant; uri must be non-null.
     * getDocumentPath checks this second, after isExternalStorageDocument.
     */
    public static boolean isNumericIdDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }
    
    /**
     * On KitKat and later all work goes to getDocumentPath; older versions screen out one prefix
     * and then ask the content resolver for a single column.
     */
    public static String getPathFromUri(Context C, Uri uri) {
        boolean i = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (i) {
            return getDocumentPath(C, uri);
        }
        else {
            if (uri != null) {
                String h = uri.toString();
                // The prefix test runs on the string form after its first ten characters, so the
                // Uri string must have at least ten characters.
                h = h.substring(10, h.length());
                if (h.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    return null;
            }
            final String[] gid = {};
            Cursor geo = C.getContentResolver().query(uri, gid, null, null, null);
            if (geo != null) {
                geo.moveToFirst();
                int colid = geo.getColumnIndex(gid[0]);
                String res = geo.getString(colid);
                geo.close();
                return res;
            }
            return null;
        }
    }
    
    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }
    
    /**
     * The result has the big drawable's intrinsic size, and the small one is drawn at its own
     * intrinsic size in the top-left corner; anything larger is clipped by the bitmap edge. Both
     * intrinsic sizes must be positive, because createBitmap rejects a zero or negative width or
     * height.
     */
    public static Drawable combineDrawables(Context C, Drawable bigDrawable, Drawable smallDrawable) {
        int height = bigDrawable.getIntrinsicHeight(), width = bigDrawable.getIntrinsicWidth() ;
        Bitmap tempbmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) ;
        Canvas canvas = new Canvas(tempbmp);
        int smallHeight = smallDrawable.getIntrinsicHeight(), smallWidth = smallDrawable.getIntrinsicWidth() ;
        bigDrawable.setBounds(0, 0, width, height);
        bigDrawable.draw(canvas);
        smallDrawable.setBounds(0, 0, smallWidth, smallHeight);
        smallDrawable.draw(canvas);
        BitmapDrawable newD = new BitmapDrawable(tempbmp);
        // The bitmap constructor is given no resources, so density is set here; without it the
        // result could be scaled when drawn.
        newD.setTargetDensity(C.getResources().getDisplayMetrics() );
        return newD;
    }
    
    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }
    
    /**
     * Document Uris are sorted by authority first; the scheme checks run only for non-document
     * Uris. A document Uri that matches no predicate, or whose type does not match, falls through
     * to the final null.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getDocumentPath(final Context context, final Uri uri) {
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        // DocumentProvider
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
                if (isExternalStorageDocument(uri)) {
                    final String docId = DocumentsContract.getDocumentId(uri);
                    // The document id is split on the decoded separator: the first part is a type
                    // tag and the second is the rest of the path.
                    final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    final String type = split[0];
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                        return Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                    }
                }
                else if (isNumericIdDocument(uri)) {
                    final String id = DocumentsContract.getDocumentId(uri);
                    // Long.valueOf throws NumberFormatException when the document id is not
                    // numeric.
                    final Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));
                    return getColumnString(context, contentUri, null, null);
                }
                else if (isMediaDocument(uri)) {
                    final String docId = DocumentsContract.getDocumentId(uri);
                    final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    final String type = split[0];
                    // contentUri stays null when the type matches none of the three tags.
                    Uri contentUri = null;
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    }
                    else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    }
                    else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // The second part of the document id is bound as the only argument to the
                    // decoded selection.
                    final String[] selectionArgs = new String[] {split[1]};
                    return getColumnString(context, contentUri, selection, selectionArgs);
                }
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            if (isLastPathSegmentUri(uri))
                return uri.getLastPathSegment();
            return getColumnString(context, uri, null, null);
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // For this scheme the Uri's own path is returned as is.
            return uri.getPath();
        }
        return null;
    }
    
    public static boolean isLastPathSegmentUri(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }
    
    /**
     * Returns the decoded column from the first row, or null when the query gives no cursor or no
     * rows. getColumnIndexOrThrow throws IllegalArgumentException if that column is absent. The
     * finally block closes the cursor on return and on exception alike.
     */
    public static String getColumnString(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {
        Cursor cursor = null;
        final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        }
        finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }
    
    /**
     * Only BitmapDrawable and NinePatchDrawable are drawn; other drawables are ignored. A null or
     * recycled bitmap is skipped, because drawing a recycled bitmap throws. A nine-patch ignores
     * mode and always fills the bounds. All four ints are edges, so the tiled helper gets right
     * and bottom in its w and h slots.
     */
    public static void drawDrawable(Canvas canvas, Drawable d, int mode, int l, int t, int r, int b2,
                                    Paint paint) {
        if (d instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) d).getBitmap() ;
            if (b != null && !b.isRecycled()) {
                if (mode == TILE_MODE)
                    drawBitmapTiled(canvas, b, l, t, r, b2, paint);
                else if (mode == STRETCH_MODE)
                    drawBitmapStretched(canvas, b, l, t, r, b2, paint);
                else if (mode == CENTER_MODE)
                    drawBitmapFitCenter(canvas, b, l, t, r, b2, paint);
            }
        }
        else if (d instanceof NinePatchDrawable) {
            d.setBounds(l, t, r, b2);
            d.draw(canvas);
        }
    }
    
    /**
     * w and h are the right and bottom edges, so the area is (w - l) by (h - t). A bitmap wider or
     * taller than the area is stretched instead of tiled. For example, a 64x64 bitmap in a 200x50
     * area has 64 > 50, so it is stretched.
     */
    public static void drawBitmapTiled(Canvas canvas, Bitmap b, int l, int t, int w, int h, Paint paint) {
        int bw = b.getWidth() ;
        if (bw > w - l)
            drawBitmapStretched(canvas, b, l, t, w, h, paint);
        else {
            int bh = b.getHeight() ;
            if (bh > h - t)
                drawBitmapStretched(canvas, b, l, t, w, h, paint);
            else {
                Rect r = new Rect(0, 0, w - l, h - t) ;
                // The shader repeats on both axes. After the translate, the tile grid starts at
                // the area's top-left corner.
                BitmapShader bs = new BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) ;
                Shader s = paint.getShader() ;
                paint.setShader(bs);
                canvas.save();
                canvas.translate(l, t);
                canvas.drawRect(r, paint);
                // The caller's previous shader, possibly null, is restored so the shared Paint is
                // left as it was.
                paint.setShader(s);
                canvas.restore();
            }
        }
    }
    
    public static void drawBitmapStretched(Canvas c, Bitmap b, int l, int t, int r, int b2,
                                            Paint paint) {
        // This is a non-uniform scale from bitmap size to area size. For example, an area 200 wide
        // with a 50-wide bitmap gives sx = 4. The translate comes before the scale, so scaling is
        // anchored at (l, t).
        float sx = (float)(r - l)/b.getWidth() ;
        float sy = (float)(b2 - t)/b.getHeight() ;
        c.save();
        c.translate(l, t);
        c.scale(sx, sy);
        c.drawBitmap(b, 0, 0, paint);
        c.restore();
    }
    
    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap b, int l, int t, int r, int b2,
                                             Paint paint) {
        if (b == null)
            return;
        int bw = b.getWidth() ;
        int bh = b.getHeight() ;
        int w = r - l, h = b2 - t ;
        canvas.save();
        canvas.clipRect(l, t, r, b2);
        // The aspect ratios are compared by cross-multiplying instead of dividing. When the bitmap
        // is relatively wider, it is scaled to the area height and overflows sideways, and the
        // clip hides the excess. For example, area 100x100 and bitmap 200x100: 10000 < 20000, so s
        // = 1 and the x offset is l + (100 - 200)/2 = l - 50.
        if (w * bh < h * bw) {
            float s = (float)h/bh ;
            canvas.translate(l + (w - (int)(bw * s))/2, t + (h - (int)(bh * s))/2);
            canvas.scale(s, s);
        }
        else {
            float s = (float)w/bw ;
            canvas.translate(l + (w - (int)(bw * s))/2, t + (h - (int)(bh * s))/2);
            canvas.scale(s, s);
        }
        canvas.drawBitmap(b, 0, 0, paint);
        canvas.restore();
    }
    
    public static void drawBitmapFitCenter(Canvas canvas, Bitmap b, int l, int t, int r, int b2,
                                            Paint paint) {
        int bw = b.getWidth() ;
        int bh = b.getHeight() ;
        int w = r - l, h = b2 - t ;
        canvas.save();
        // Only shrinks: a bitmap that already fits is drawn at its native size, centered. No clip
        // is set, because the scaled bitmap always fits inside the area.
        if (bw > w || bh > h) {
            if (w * bh > h * bw) {
                float s = (float)h/bh ;
                canvas.translate(l + (w - (int)(bw * s))/2, t + (h - (int)(bh * s))/2);
                canvas.scale(s, s);
            }
            else {
                // For example, area 100x100 and bitmap 200x100: 10000 > 20000 is false, so s =
                // 0.5. The scaled size is 100x50, shifted down by (100 - 50)/2 = 25.
                float s = (float)w/bw ;
                canvas.translate(l + (w - (int)(bw * s))/2, t + (h - (int)(bh * s))/2);
                canvas.scale(s, s);
            }
        }
        else
            canvas.translate(l + (w - bw)/2, t + (h - bh)/2);
        canvas.drawBitmap(b, 0, 0, paint);
        canvas.restore();
    }
    
    public static Bitmap getRoundedBitmap(Bitmap b, float r) {
        if (b == null)
            return null;
        Bitmap output=Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888) ;
        Canvas canvas=new Canvas(output) ;
        
        Paint paint=new Paint();
        Rect rect= new Rect(0, 0, b.getWidth(), b.getHeight()) ;
        RectF rectF=new RectF(rect) ;
        
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // An opaque round rectangle with corner radius r in pixels acts as a mask. Under SRC_IN,
        // only its alpha matters, not its color.
        canvas.drawRoundRect(rectF, r, r, paint);
        
        // SRC_IN keeps bitmap pixels only where the mask is opaque, which leaves the corners
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(b, rect, rect, paint);
        return output;
    }
    
    public static Bitmap getRoundedCroppedBitmap(Bitmap b, float r, int w, int h) {
        if (b == null)
            return b;
        int bw = b.getWidth(), bh = b.getHeight() ;
        Rect srcRect= new Rect(0, 0, bw, bh) ;
        
        if (bw != w || bh != h) {
            // The larger of the two scale factors is chosen, so the scaled source covers the whole
            // w x h target.
            float scale = (float)h/bh ;
            if (scale * bw < w)
                scale = (float)w/bw ;
            if (scale * bw - w > 0 || scale * bh - h > 0) {
                // Offsets are in unscaled source pixels: the source's extent beyond the target's
                // footprint, halved to center the crop. For example, 200x100 to 100x100 gives
                // scale 1, offsetX = (200 - 100)/2 = 50 and offsetY = 0, so srcRect is (50, 0,
                // 150, 100).
                int offsetX = (int)(bw - (float)w/scale) ;
                int offsetY = (int)(bh - (float)h/scale) ;
                if (offsetX > 0)
                    offsetX /= 2 ;
                else
                    offsetX = 0 ;
                if (offsetY > 0)
                    offsetY /= 2 ;
                else
                    offsetY = 0 ;
                srcRect.set(offsetX, offsetY, bw - offsetX, bh - offsetY);
            }
        }
        
        Bitmap output=Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) ;
        Canvas canvas=new Canvas(output) ;
        
        Paint paint=new Paint();
        Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight()) ;
        RectF rectF= new RectF(rect) ;
        
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, r, r, paint);
        
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // drawBitmap scales srcRect into the full output, so the scaling and cropping happen in
        // one draw.
        canvas.drawBitmap(b, srcRect, rect, paint);
        return output;
    }
    
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        try {
            File file = new File(path);
            
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions into outWidth and outHeight; the second
            // pass decodes the pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(file), null, options);
            
            int scale = 1;
            // Doubles the sample size while the halved image would still meet both requested
            // sizes. For example, 4000x3000 with a request of 1000x1000 stops at 2, because
            // 1000x750 would fall short in height. The result is about 2000x1500.
            while (options.outWidth / scale / 2 >= reqWidth && options.outHeight / scale / 2 >= reqHeight) {
                scale *= 2;
            }
            
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = scale;
            return BitmapFactory.decodeStream(new FileInputStream(file), null, options2);
        }
        catch (FileNotFoundException ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    public static Bitmap decodeRotatedSampledBitmap(String path, int reqWidth, int reqHeight) {
        try {
            // Rotation is read from the file before decoding. Any exception, including one from
            // rotating a null decode result, yields null.
            int angle = getExifRotation(path) ;
            Bitmap bmp = decodeSampledBitmapFromFile(path, reqWidth, reqHeight) ;
            if (angle != 0)
                return rotateBitmap(angle, bmp) ;
            else
                return bmp;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    public static int getExifRotation(String path) {
        int rotation = 0 ;
        try {
            ExifInterface exif = new ExifInterface(path) ;
            // Only the three plain rotation values map to angles; flipped or transposed
            // orientations and unreadable files give 0.
            int i = exif.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL) ;
            switch (i) {
            case ExifInterface.ORIENTATION_NORMAL:
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90 ;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180 ;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270 ;
                break;
            default:
                break;
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rotation);
        return rotation ;
    }
    
    public static Bitmap rotateBitmap(int rotate, Bitmap bitmap) {
        Matrix matrix = new Matrix() ;
        matrix.postRotate(rotate);
        // The matrix rotates about the origin, and createBitmap sizes the result to the
        // transformed bounds, so 90 and 270 swap width and height. Filtering smooths the result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true) ;
    }
    
    public static Bitmap cropBitmapCenter(Bitmap b, int w, int h) {
        if (b == null)
            return b;
        int bw = b.getWidth(), bh = b.getHeight() ;
        if (bw != w || bh != h) {
            Matrix matrix = new Matrix() ;
            // As in getRoundedCroppedBitmap, the larger scale makes the result cover w x h. Here a
            // scaled copy is built first, so the offsets are in scaled pixels.
            float s = (float)h/bh ;
            if (s * bw < w)
                s = (float)w/bw ;
            matrix.postScale(s, s);
            if (s * bw - w > 0 || s * bh - h > 0) {
                Bitmap temp = Bitmap.createBitmap(b, 0, 0, bw, bh, matrix, true) ;
                // For example, 200x100 to 100x100 gives s = 1, offsetX = 100/2 = 50 and offsetY =
                // 0, so the crop is (50, 0, 100, 100) of the copy.
                int offsetX = (int)(s * bw - w) ;
                int offsetY = (int)(s * bh - h) ;
                if (offsetX > 0)
                    offsetX /= 2 ;
                else
                    offsetX = 0 ;
                if (offsetY > 0)
                    offsetY /= 2 ;
                else
                    offsetY = 0 ;
                return Bitmap.createBitmap(temp, offsetX, offsetY, w, h) ;
            }
            // When the aspect ratios match, nothing overflows and the scaled copy is returned
            // whole. For example, 50x50 to 100x100 gives s = 2 and a 100x100 result.
            return Bitmap.createBitmap(b, 0, 0, bw, bh, matrix, true) ;
        }
        return b;
    }
    
    public static void setScaleTranslateMatrix(Matrix matrix, int oldW, int oldH, int left, int top, int newW, int newH) {
        // newW and newH act as right and bottom edges. preScale after setTranslate maps (x, y) to
        // (left + sx*x, top + sy*y). The 1.01 factor makes the image end about 1% past the edge.
        // For example, oldW 100, left 10 and newW 210 give sx = 200 * 1.01 / 100 = 2.02.
        matrix.setTranslate(left, top);
        float scale = (float)((newW - left) * 1.01/oldW) ;
        matrix.preScale(scale, (float)((newH - top) * 1.01/oldH));
    }
    
    public static Drawable overlayBadgeDrawable(Context context, Drawable drawable, Drawable badge) {
        int h = drawable.getIntrinsicHeight(), w = drawable.getIntrinsicWidth() ;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) ;
        Canvas canvas = new Canvas(bmp) ;
        int badgeH = badge.getIntrinsicHeight(), badgeW = badge.getIntrinsicWidth() ;
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        canvas.save();
        // The badge's top-right corner sits inset from the right and top edges by 5 dp, converted
        // by DisplayUtil.dpToPxRounded. For example, a 100-wide drawable with a 20-wide badge and
        // a 10 px inset puts the badge at x = 70.
        canvas.translate(w - badgeW - DisplayUtil.dpToPxRounded(5.0F), DisplayUtil.dpToPxRounded(5.0F));
        badge.setBounds(0, 0, badgeW, badgeH);
        badge.draw(canvas);
        canvas.restore();
        BitmapDrawable res = new BitmapDrawable(bmp) ;
        res.setTargetDensity(context.getResources().getDisplayMetrics() );
        return res ;
    }
}
