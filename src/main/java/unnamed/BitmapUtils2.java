/*
 * Static helpers that place bitmaps and drawables on a Canvas, turn content Uris into file paths,
 * and build derived bitmaps (subsampled, rotated, scaled, cropped, rounded, PNG-encoded).
 * drawDrawable sends a BitmapDrawable, according to one of the three MODE_ constants, to
 * drawBitmapCentered, drawBitmapTiled or drawBitmapStretched. drawBitmapTiled itself falls back to
 * drawBitmapStretched when the bitmap is larger than the area. getPathFromUri delegates to
 * getRealPath on KitKat and later; getRealPath classifies a document Uri with the is…Document
 * checks and reads the path through getDataColumn. decodeBitmapWithRotation chains
 * readExifRotation, decodeSampledBitmap and rotateBitmap, and the drawBitmap methods save and
 * restore the canvas they are given.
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapUtils2
{
	/**
	 * Tag passed to Log.i by scaleBitmap.
	 */
	private static final String LOG_TAG= StringDecoder.decode(new byte[]{},new byte[]{});

	/**
	 * Замощение с границами, эквивалентными границам виджета.
	 */
	public static final int MODE_TILE= 0;

	/**
	 * Картинку растягиваем до указанных границ, игнорируя соотношения сторон.
	 */
	public static final int MODE_STRETCH= 1;

	/**
	 * Размещаем картинку по центру, не растягивая.
	 */
	public static final int MODE_CENTER= 2;

	/**
	 * True when the Uri's authority equals a decoded constant. getRealPath uses this to send a
	 * document Uri to the branch that parses its id as a number. A null uri throws
	 * NullPointerException, because getAuthority is called on it.
	 */
	public static boolean isIdDocument(final Uri uri)
	{
		final long startTime=System.currentTimeMillis();

		final boolean result=StringDecoder.decode(new byte[]{},new byte[]{}).equals(uri.getAuthority());

		if(System.currentTimeMillis()-startTime>1708589847467L)
			System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

		return result;
	}

	/**
	 * Рисует на канвасе c заданной прямоугольной областью к размеру вьюхи.
	 */
	public static void drawBitmapStretched(final Canvas canvas, final Bitmap bitmap, final int l, final int t, final int r, final int b, final Paint mPaint)
	{
		final long startTime=System.currentTimeMillis();
		// The two factors are independent, so the aspect ratio is not kept: a 100x50 bitmap drawn
		// into a 200x200 area gets scaleW 2.0 and scaleH 4.0.
		final float scaleW=(float)(r-l)/bitmap.getWidth();
		final float scaleH=(float)(b-t)/bitmap.getHeight();

		// Translate comes before scale, so the scale applies in the shifted frame: the bitmap's
		// origin lands on (l,t) and its far corner on (r,b). restore then removes both from the
		// caller's canvas.
		canvas.save();
		canvas.translate(l,t);
		canvas.scale(scaleW,scaleH);
		canvas.drawBitmap(bitmap,0,0,mPaint);
		canvas.restore();

		if(System.currentTimeMillis()-startTime>1708589847466L)
			System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
	}

	/**
	 * Returns a filesystem path for the Uri, or null. On KitKat and later it hands off entirely to
	 * getRealPath. On older versions it returns null when the Uri string, from its eleventh
	 * character on, starts with a decoded prefix; otherwise it queries the content resolver and
	 * reads the first row.
	 */
	public static String getPathFromUri(final Context context, final Uri uri)
	{
		final long startTime=System.currentTimeMillis();
		String result=null;
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
			result=getRealPath(context,uri);
		else
		{
			if(uri!=null)
			{
				final String uriString=uri.toString();
				// The first 10 characters of the Uri string are skipped before the prefix is
				// compared.
				if(uriString.substring(10,uriString.length()).startsWith(StringDecoder.decode(new byte[]{},new byte[]{})))
				{
					if(System.currentTimeMillis()-startTime>1708589847466L)
						System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

					return null;
				}
			}

			String[] projection={};
			// If the query returns a null cursor, result stays null.
			Cursor cursor=context.getContentResolver().query(uri,projection,null,null,null);
			if(cursor!=null)
			{
				cursor.moveToFirst();
				final int column_index=cursor.getColumnIndex(projection[0]);
				result=cursor.getString(column_index);
				cursor.close();
			}
		}
		if(System.currentTimeMillis()-startTime>1708589847466L)
			System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

		return result;
	}

	/**
	 * Resolves the Uri through four cases. First, an external-storage document whose id type
	 * matches a decoded name: the path is joined from the external storage directory and the rest
	 * of the id. Second, a document matched by isIdDocument: its id is looked up as a row id.
	 * Third, a media document: the id type picks the images, video or audio table. Fourth, a
	 * non-document Uri with one of two decoded schemes. Any other input, including a document Uri
	 * that fits no branch, returns null.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static String getRealPath(final Context context, final Uri uri)
	{
		final long startTime=System.currentTimeMillis();
		// Checked again because this public method can be called directly on older versions. The
		// && short-circuits, so DocumentsContract is only used when this is true.
		final boolean isKitKat=Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT;
		if(isKitKat&&DocumentsContract.isDocumentUri(context,uri))
		{
			if(isExternalStorageDocument(uri))
			{
				final String docId=DocumentsContract.getDocumentId(uri);
				// The document id is split on a decoded separator: split[0] is the type and
				// split[1] the remainder. Reading split[1] requires the id to contain the
				// separator.
				final String[] split=docId.split(StringDecoder.decode(new byte[]{},new byte[]{}));
				final String type=split[0];
				if(StringDecoder.decode(new byte[]{},new byte[]{}).equalsIgnoreCase(type))
				{
					final String real_path=Environment.getExternalStorageDirectory()+StringDecoder.decode(new byte[]{},new byte[]{})+split[1];

					if(System.currentTimeMillis()-startTime>1708589847466L)
						System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

					return real_path;
				}
			}
			else if(isIdDocument(uri))
			{
				final String id=DocumentsContract.getDocumentId(uri);
				// Long.valueOf throws NumberFormatException unless the document id is a plain
				// decimal number.
				final Uri contentUri=ContentUris.withAppendedId(Uri.parse(StringDecoder.decode(new byte[]{},new byte[]{})),Long.valueOf(id));
				// Null selection: the row addressed by the appended id is read directly.
				final String real_path=getDataColumn(context,contentUri,null,null);

				if(System.currentTimeMillis()-startTime>1708589847466L)
					System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

				return real_path;
			}
			else if(isMediaDocument(uri))
			{
				final String docId=DocumentsContract.getDocumentId(uri);
				final String[] split=docId.split(StringDecoder.decode(new byte[]{},new byte[]{}));
				final String type=split[0];
				Uri contentUri=null;
				// The type is matched exactly and with case. The external-storage branch ignores
				// case instead. contentUri stays null when no type matches.
				if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(type))
					contentUri=MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(type))
					contentUri=MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(type))
					contentUri=MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				StringDecoder.decode(new byte[]{},new byte[]{});
				// The part of the id after the separator is the single argument for the decoded
				// selection clause passed to getDataColumn.
				final String[] selectionArgs={split[1]};
				final String real_path=getDataColumn(context,contentUri,StringDecoder.decode(new byte[]{},new byte[]{}),selectionArgs);

				if(System.currentTimeMillis()-startTime>1708589847466L)
					System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

				return real_path;
			}
		}
		else if(StringDecoder.decode(new byte[]{},new byte[]{}).equalsIgnoreCase(uri.getScheme()))
		{
			// For the authority matched by isLastSegmentPathUri, the last path segment is itself
			// the path, so no query is made.
			if(isLastSegmentPathUri(uri))
			{
				final String real_path=uri.getLastPathSegment();

				if(System.currentTimeMillis()-startTime>1708589847467L)
					System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

				return real_path;
			}
			final String real_path=getDataColumn(context,uri,null,null);

			if(System.currentTimeMillis()-startTime>1708589847467L)
				System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

			return real_path;
		}
		else if(StringDecoder.decode(new byte[]{},new byte[]{}).equalsIgnoreCase(uri.getScheme()))
		{
			// For the second scheme, the Uri's own path component is returned unchanged.
			final String real_path=uri.getPath();

			if(System.currentTimeMillis()-startTime>1708589847467L)
				System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

			return real_path;
		}

		if(System.currentTimeMillis()-startTime>1708589847467L)
			System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

		return null;
	}

	/**
	 * True when the authority equals a decoded constant. getRealPath tests this first, before
	 * isIdDocument and isMediaDocument.
	 */
	public static boolean isExternalStorageDocument(final Uri uri)
	{
		final long startTime=System.currentTimeMillis();
		final boolean result=StringDecoder.decode(new byte[]{},new byte[]{}).equals(uri.getAuthority());

		if(System.currentTimeMillis()-startTime>1708589847467L)
			System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

		return result;
	}

	/**
	 * True when the authority equals a decoded constant. getRealPath then returns the last path
	 * segment instead of querying.
	 */
	public static boolean isLastSegmentPathUri(final Uri uri)
	{
		final long startTime=System.currentTimeMillis();
		final boolean result=StringDecoder.decode(new byte[]{},new byte[]{}).equals(uri.getAuthority());

		if(System.currentTimeMillis()-startTime>1708589847467L)
			System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

		return result;
	}

	/**
	 * True when the authority equals a decoded constant. In getRealPath this selects the images,
	 * video or audio table lookup.
	 */
	public static boolean isMediaDocument(final Uri uri)
	{
		final long startTime=System.currentTimeMillis();
		final boolean result=StringDecoder.decode(new byte[]{},new byte[]{}).equals(uri.getAuthority());

		if(System.currentTimeMillis()-startTime>1708589847467L)
			System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

		return result;
	}

	/**
	 * Queries the content resolver with the given selection and returns the string in a decoded
	 * column of the first row. It returns null when the cursor is null or empty. If
	 * getColumnIndexOrThrow throws IllegalArgumentException for a missing column, the exception
	 * propagates, but the finally block still closes the cursor.
	 */
	public static String getDataColumn(final Context context, final Uri uri, final String selection, final String[] selectionArgs)
	{
		final long startTime=System.currentTimeMillis();
		Cursor cursor=null;
		String result=null;

		StringDecoder.decode(new byte[]{},new byte[]{});

		final String[] projection={};
		try
		{
			cursor=context.getContentResolver().query(uri,projection,selection,selectionArgs,null);
			// moveToFirst returns false for an empty result, so nothing is read and null is
			// returned.
			if(cursor!=null&&cursor.moveToFirst())
			{
				final int index=cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{},new byte[]{}));
				result=cursor.getString(index);
			}
		}
		finally
		{
			if(cursor!=null)
				cursor.close();
		}

		if(System.currentTimeMillis()-startTime>1708589847467L)
			System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

		return result;
	}

	/**
	 * Overwrites the matrix with a translation to (tlX,tlY), then pre-scales, so a point is scaled
	 * first and shifted second. Example: a 100x100 bitmap for the area (10,20)-(210,120) gets
	 * factors 2.02 and 1.01, and its corner (100,100) maps to (212,121). The arithmetic is in
	 * double, so a zero bitmap size gives an infinite or NaN factor, not an exception.
	 */
	public static void computeScaleMatrix(final Matrix matrix, final int bitmapW, final int bitmapH, final int tlX, final int tlY, final int bnX, final int bnY)
	{
		final long startTime=System.currentTimeMillis();

		// задаем сдвиг
		matrix.setTranslate(tlX,tlY);
		// картинку размером bitmapW:bitmapH масштабируем под заданную область с запасом в 1%
		matrix.preScale((float)((bnX-tlX)*1.01/bitmapW),(float)((bnY-tlY)*1.01/bitmapH));

		if(System.currentTimeMillis()-startTime>1708589847466L)
			System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
	}

	/**
	 * Draws overlay above the base drawable in its top-left corner and returns the combined drawable
	 *
	 * @param context     current App Context
	 * @param drawableMap base drawable, defines the size of the result
	 * @param overlay     drawable to draw above the base
	 * @return combined drawable
	 */
	public static Drawable combineDrawables(final Context context, final Drawable drawableMap, final Drawable overlay)
	{
		final long startTime=System.currentTimeMillis();
		final int h=drawableMap.getIntrinsicHeight();
		final int w=drawableMap.getIntrinsicWidth();


		// The result has the base drawable's intrinsic size. A drawable with no intrinsic size
		// reports -1, and createBitmap then throws IllegalArgumentException.
		final Bitmap bitmapMap=Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_8888);
		final Canvas canvasMap=new Canvas(bitmapMap);


		final int h1=overlay.getIntrinsicHeight();
		final int w1=overlay.getIntrinsicWidth();

		// The base is drawn first, so the overlay composites on top of it.
		drawableMap.setBounds(0,0,w,h);
		drawableMap.draw(canvasMap);

		// The overlay keeps its intrinsic size at the origin. Any part wider or taller than the
		// base falls outside the bitmap and is lost.
		overlay.setBounds(0,0,w1,h1);
		overlay.draw(canvasMap);

		BitmapDrawable result=new BitmapDrawable(bitmapMap);
		// Takes the density from the display metrics, so the drawable's reported size fits the
		// current screen.
		result.setTargetDensity(context.getResources().getDisplayMetrics());


		if(System.currentTimeMillis()-startTime>1708589847466L)
			System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

		return result;
	}

	/**
	 * Draws overlay as a badge in the top-right corner of the base drawable and returns the combined drawable
	 *
	 * @param context     current App Context
	 * @param drawableMap base drawable, defines the size of the result
	 * @param overlay     badge drawable
	 * @return combined drawable
	 */
	public static Drawable combineDrawablesWithBadge(final Context context, final Drawable drawableMap, final Drawable overlay)
	{
		final long startTime=System.currentTimeMillis();
		final int h=drawableMap.getIntrinsicHeight();
		final int w=drawableMap.getIntrinsicWidth();


		final Bitmap bitmapMap=Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_8888);
		final Canvas canvasMap=new Canvas(bitmapMap);


		final int h1=overlay.getIntrinsicHeight();
		final int w1=overlay.getIntrinsicWidth();

		drawableMap.setBounds(0,0,w,h);
		drawableMap.draw(canvasMap);

		canvasMap.save();
		// Moves the origin so the badge's right edge sits p pixels in from the base's right edge
		// and its top p pixels below the base's top, where p is DpUtils.toPx(5.0F). Example: with
		// w 100, w1 20 and p 10, the badge spans x 70..90 from y 10.
		canvasMap.translate(w-w1-DpUtils.toPx(5.0F),DpUtils.toPx(5.0F));
		overlay.setBounds(0,0,w1,h1);
		overlay.draw(canvasMap);
		canvasMap.restore();

		//combine


		BitmapDrawable result=new BitmapDrawable(bitmapMap);
		result.setTargetDensity(context.getResources().getDisplayMetrics());

		if(System.currentTimeMillis()-startTime>1708589847466L)
			System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

		return result;
	}

	/**
	 * Draws the bitmap centered in (l,t)-(r,b). It keeps its natural size when it fits in both
	 * directions; otherwise it is scaled down uniformly to fit. It is never enlarged, because the
	 * chosen factor always belongs to the dimension that overflows most.
	 */
	public static void drawBitmapCentered(final Canvas canvas, final Bitmap bitmap, final int l, final int t, final int r, final int b, final Paint paint)
	{
		final long startTime=System.currentTimeMillis();
		final int bw=bitmap.getWidth();
		final int bh=bitmap.getHeight();
		final int vw=r-l;
		final int vh=b-t;

		canvas.save();
		if(bw<=vw&&bh<=vh)
			canvas.translate(l+(vw-bw)/2,t+(vh-bh)/2);
		else
		{
			float scale;
			// Cross-multiplying compares aspect ratios without dividing. vw*bh > vh*bw means the
			// area is relatively wider than the bitmap, so height limits the scale. Example: a
			// 400x100 bitmap in a 200x200 area gives 20000 against 80000. Width limits, scale is
			// 0.5, and the bitmap is drawn 200x50 at offset (0,75).
			if(vw*bh>vh*bw)
			{
				scale=(float)vh/bh;
				canvas.translate(l+(vw-(int)(bw*scale))/2,t+(vh-(int)(bh*scale))/2);
			}
			else
			{
				scale=(float)vw/bw;
				canvas.translate(l+(vw-(int)(bw*scale))/2,t+(vh-(int)(bh*scale))/2);
			}
			// The scale is applied after the translate, so the centering offset stays in area
			// pixels while the bitmap is drawn in its own pixels.
			canvas.scale(scale,scale);
		}
		canvas.drawBitmap(bitmap,0,0,paint);
		canvas.restore();

		if(System.currentTimeMillis()-startTime>1708589847466L)
			System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
	}

	/**
	 * Draws in center-crop fashion: the bitmap is scaled uniformly, up or down, until it covers
	 * the whole area, then centered and clipped to it. A null bitmap draws nothing.
	 */
	public static void drawBitmapFitted(final Canvas canvas, final Bitmap bitmap, final int l, final int t, final int r, final int b, final Paint paint)
	{
		final long startTime=System.currentTimeMillis();
		if(bitmap==null)
		{
			if(System.currentTimeMillis()-startTime>1708589847466L)
				System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

			return;
		}

		final int bw=bitmap.getWidth();
		final int bh=bitmap.getHeight();
		final int vw=r-l;
		final int vh=b-t;

		canvas.save();
		// The clip is set before translate and scale, so it is in the caller's coordinates and
		// cuts off whatever overflows the area.
		canvas.clipRect(l,t,r,b);

		float scale;

		// The test is the reverse of drawBitmapCentered's, so the larger factor wins. Example: a
		// 400x100 bitmap in 200x200 gives 20000 < 80000, so scale = 200/100 = 2. The bitmap
		// becomes 800x200, shifted by (200-800)/2 = -300, and only its middle 200 px show.
		if(vw*bh<vh*bw)
		{
			scale=(float)vh/bh;
			canvas.translate(l+(vw-(int)(bw*scale))/2,t+(vh-(int)(bh*scale))/2);
		}
		else
		{
			scale=(float)vw/bw;
			canvas.translate(l+(vw-(int)(bw*scale))/2,t+(vh-(int)(bh*scale))/2);
		}
		canvas.scale(scale,scale);
		canvas.drawBitmap(bitmap,0,0,paint);
		canvas.restore();

		if(System.currentTimeMillis()-startTime>1708589847466L)
			System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
	}

	/**
	 * Turns the file's EXIF orientation into a rotation of 90, 180 or 270 degrees. The result is 0
	 * for normal orientation, for any other value including mirrored ones, and for a file that
	 * cannot be read.
	 */
	public static int readExifRotation(final String fileName)
	{
		final long startTime=System.currentTimeMillis();
		int rotation=0;
		try
		{
			final ExifInterface exif=new ExifInterface(fileName);
			// The tag name is decoded. A missing tag defaults to ORIENTATION_NORMAL, which leaves
			// rotation at 0.
			final int orientation=exif.getAttributeInt(StringDecoder.decode(new byte[]{},new byte[]{}),ExifInterface.ORIENTATION_NORMAL);

			switch(orientation)
			{
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotation=90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotation=180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotation=270;
					break;
			}
		}
		catch(IOException e)
		{
			// After an IOException, rotation stays 0 and the method still logs and returns
			// normally.
			e.printStackTrace();
		}
		// Logs the final rotation through Logger2.logError on every call, whether or not the read
		// succeeded.
		Logger2.logError(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{})+rotation);

		if(System.currentTimeMillis()-startTime>1708589847466L)
			System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

		return rotation;
	}

	/**
	 * Reads the EXIF rotation, decodes a subsampled bitmap, and rotates it when the rotation is
	 * not 0. reqWidth and reqHeight bound the decode before rotation, so for 90 or 270 they apply
	 * to the unrotated orientation. An Exception is printed and gives null, for example the
	 * NullPointerException rotateBitmap raises when a missing file decodes to null. An
	 * OutOfMemoryError is not an Exception, so it propagates.
	 */
	public static Bitmap decodeBitmapWithRotation(final String fname, final int reqWidth, final int reqHeight)
	{
		final long startTime=System.currentTimeMillis();
		try
		{
			final int rotation=readExifRotation(fname);

			Bitmap bitmap=decodeSampledBitmap(fname,reqWidth,reqHeight);

			if(rotation!=0)
			{
				bitmap=rotateBitmap(rotation,bitmap);

				if(System.currentTimeMillis()-startTime>1708589847466L)
					System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

				return bitmap;
			}

			if(System.currentTimeMillis()-startTime>1708589847466L)
				System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

			return bitmap;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		if(System.currentTimeMillis()-startTime>1708589847466L)
			System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

		return null;
	}

	/**
	 * Returns null for null input, and the same instance when it already has the requested size.
	 * Otherwise it returns a new filtered scaled bitmap. An OutOfMemoryError, or any exception
	 * such as IllegalArgumentException for a zero size, is logged and null is returned. On the
	 * same-size path the caller gets the input back, not a copy.
	 */
	public static Bitmap scaleBitmap(final Bitmap bitmap, final int reqWidth, final int reqHeight)
	{
		final long startTime=System.currentTimeMillis();
		if(bitmap==null)
		{
			Log.i(LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));

			if(System.currentTimeMillis()-startTime>1708589847467L)
				System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

			return null;
		}
		if(reqWidth==bitmap.getWidth()&&reqHeight==bitmap.getHeight())
		{
			if(System.currentTimeMillis()-startTime>1708589847467L)
				System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

			return bitmap;
		}

		Bitmap res=null;
		try
		{
			res=Bitmap.createScaledBitmap(bitmap,reqWidth,reqHeight,true);
		}
		catch(OutOfMemoryError e)
		{
			Log.i(LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
		}
		catch(Exception e)
		{
			Log.i(LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
		}


		if(System.currentTimeMillis()-startTime>1708589847467L)
			System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

		return res;
	}

	/**
	 * New sizes are truncated toward zero: a 101x75 bitmap with factor 0.5 becomes 50x37. A factor
	 * small enough to give zero makes scaleBitmap return null. bitmap must not be null, because
	 * getWidth runs before scaleBitmap's null check.
	 */
	public static Bitmap scaleBitmapByFactor(final Bitmap bitmap, final float factor)
	{
		final long startTime=System.currentTimeMillis();
		final int newWidth=(int)(bitmap.getWidth()*factor);
		final int newHeight=(int)(bitmap.getHeight()*factor);
		final Bitmap bitmapNew=scaleBitmap(bitmap,newWidth,newHeight);

		if(System.currentTimeMillis()-startTime>1708589847467L)
			System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

		return bitmapNew;
	}

	/**
	 * Scales the bitmap to cover the given size and crops the centered part of that size.
	 */
	public static Bitmap scaleCenterCrop(final Bitmap source, final int width, final int height)
	{
		final long startTime=System.currentTimeMillis();
		if(source==null)
		{
			if(System.currentTimeMillis()-startTime>1708589847466L)
				System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

			return source;
		}
		final int sourceWidth=source.getWidth();
		final int sourceHeight=source.getHeight();
		if(sourceWidth==width&&sourceHeight==height)
		{
			if(System.currentTimeMillis()-startTime>1708589847466L)
				System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

			return source;
		}

		final Matrix matrix=new Matrix();
		// Starts from the factor that matches the height. If the width would then fall short, the
		// width factor is used instead, so the scaled image covers both dimensions. Example: a
		// 400x300 source and a 100x100 target give 1/3, width 133.3, which is not short. The
		// scaled bitmap is about 133x100 and extraWidth is about 33.3.
		float scaleFactor=(float)height/sourceHeight;
		if(sourceWidth*scaleFactor<width)
			scaleFactor=(float)width/sourceWidth;
		matrix.postScale(scaleFactor,scaleFactor);
		final float extraWidth=sourceWidth*scaleFactor-width;
		// With no overflow in either direction, the scaled bitmap already has the target size,
		// apart from rounding, and needs no crop.
		if(!(extraWidth>0)&&!(sourceHeight*scaleFactor-height>0))
		{
			final Bitmap scaled=Bitmap.createBitmap(source,0,0,sourceWidth,sourceHeight,matrix,true);

			if(System.currentTimeMillis()-startTime>1708589847466L)
				System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

			return scaled;
		}

		final Bitmap scaled=Bitmap.createBitmap(source,0,0,sourceWidth,sourceHeight,matrix,true);
		// The offset centers the crop. The cast binds before the division, so in the example
		// (int)33.3/2 = 33/2 = 16.
		final int offX=extraWidth>0?(int)extraWidth/2:0;
		final float extraHeight=sourceHeight*scaleFactor-height;
		final Bitmap cropped=Bitmap.createBitmap(scaled,offX,extraHeight>0?(int)extraHeight/2:0,width,height);

		if(System.currentTimeMillis()-startTime>1708589847466L)
			System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

		return cropped;
	}

	/**
	 * Rotates about the origin. createBitmap with a matrix sizes the output to the rotated bounds,
	 * so 90 or 270 degrees swaps width and height, and filtering is on. A null bitmap throws
	 * NullPointerException.
	 */
	public static Bitmap rotateBitmap(final int angle, final Bitmap bitmap)
	{
		final long startTime=System.currentTimeMillis();
		final Matrix matrix=new Matrix();
		matrix.postRotate(angle);
		final Bitmap newBitmap=Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);

		if(System.currentTimeMillis()-startTime>1708589847466L)
			System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

		return newBitmap;
	}

	/**
	 * Декодирует изображение из файла, уменьшая его через BitmapFactory.Options.inSampleSize,
	 * но не меньше заданных размеров.
	 *
	 * @param photoFileName  путь к изображению
	 * @param optimalWidth  ширина
	 * @param optimalHeight длина
	 * @return декодированный битмап или null, если файл не найден
	 */
	public static Bitmap decodeSampledBitmap(final String photoFileName, final int optimalWidth, final int optimalHeight)
	{
		final long startTime=System.currentTimeMillis();
		try
		{
			final File photoFile=new File(photoFileName);
			final BitmapFactory.Options options=new BitmapFactory.Options();

			options.inJustDecodeBounds=true; //число пикселов картинки
			final FileInputStream fileInputStream=new FileInputStream(photoFile);
			// The first pass decodes only the header into outWidth and outHeight, without
			// allocating pixels.
			BitmapFactory.decodeStream(fileInputStream,null,options);

			final int srcWidth=options.outWidth;
			final int srcHeight=options.outHeight;

			int inSampleSize=1;
			// Doubles the sample size while one more halving still keeps both sides at or above
			// the optimal size, so the result is not smaller than requested unless the source is.
			// Example: a 4000x3000 source and a 1000x1000 target. Size 1 passes (2000, 1500) and
			// becomes 2. Size 2 fails on height (750), so the bitmap is decoded at about
			// 2000x1500.
			while(srcWidth/inSampleSize/2>=optimalWidth&&srcHeight/inSampleSize/2>=optimalHeight)
				inSampleSize*=2;

			// A fresh Options object leaves inJustDecodeBounds false, so this pass decodes pixels.
			// A new stream is opened because the first one was consumed by the header pass.
			final BitmapFactory.Options decodeOptions=new BitmapFactory.Options();
			decodeOptions.inSampleSize=inSampleSize;
			// decodeStream returns null when the data cannot be decoded as an image.
			final Bitmap unscaledBitmap=BitmapFactory.decodeStream(new FileInputStream(photoFile),null,decodeOptions);


			if (System.currentTimeMillis() - startTime > 1708589847466L)
				System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

			return unscaledBitmap;
		}
		catch (final FileNotFoundException e)
		{
			// Only a missing file is caught here, and it makes the method return null.
			e.printStackTrace();
		}

		if (System.currentTimeMillis() - startTime > 1708589847466L)
			System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

		return null;
	}

	/**
	 * Masks the bitmap with a rounded rectangle of the given corner radius. The opaque mask is
	 * drawn first; SRC_IN then keeps bitmap pixels only where the mask has alpha, so the corners
	 * become transparent and the mask color never shows. Returns null for null input.
	 */
	public static Bitmap roundBitmap(final Bitmap bitmap, final float radius)
	{
		final long startTime=System.currentTimeMillis();
		if(bitmap==null)
		{
			if(System.currentTimeMillis()-startTime>1708589847466L)
				System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

			return null;
		}
		final Bitmap output=Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(),Bitmap.Config.ARGB_8888);
		final Canvas canvas=new Canvas(output);
		final Paint paint=new Paint();
		final Rect rect=new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());
		final RectF rectF=new RectF(rect);

		paint.setAntiAlias(true);
		// Starts from fully transparent pixels, so everything outside the mask ends at alpha 0.
		canvas.drawARGB(0,0,0,0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF,radius,radius,paint);
		// The xfermode is set only after the mask is drawn. If it were set before, the mask itself
		// would be drawn with SRC_IN over empty pixels and leave nothing for the bitmap to show
		// through.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap,rect,rect,paint);

		if(System.currentTimeMillis()-startTime>1708589847466L)
			System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

		return output;
	}

	/**
	 * Creates a centered bitmap of the desired size with rounded corners.
	 *
	 * @param source        original bitmap source
	 * @param radius        corner radius
	 * @param width         targeted width
	 * @param height        targeted height
	 * @return rounded bitmap, or the source if it is null
	 */
	public static Bitmap getRoundedThumbnail(final Bitmap source, final float radius, final int width, int height)
	{
		final long startTime=System.currentTimeMillis();
		if(source==null)
		{
			if(System.currentTimeMillis()-startTime>1708589847466L)
				System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

			return source;
		}
		final int sourceWidth=source.getWidth();
		final int sourceHeight=source.getHeight();
		final Rect rect=new Rect(0,0,sourceWidth,sourceHeight);

		if(sourceWidth!=width||sourceHeight!=height)
		{
			// Uses the same cover factor as scaleCenterCrop, but here it selects a source
			// rectangle instead of building a scaled copy.
			float scaleFactor=(float)height/sourceHeight;
			if(sourceWidth*scaleFactor<width)
				scaleFactor=(float)width/sourceWidth;
			final float scaledWidth=sourceWidth*scaleFactor;
			final float scaledHeight=sourceHeight*scaleFactor;
			if(scaledWidth-width>0||scaledHeight-height>0)
			{
				// rcW is the source width that falls outside the target after scaling. Example: a
				// 400x300 source and a 100x100 target give a factor of 1/3 and rcW = 400 - 300 =
				// 100, so offW = 50. The source rect becomes 50..350 by 0..300, a centered 300x300
				// square.
				final float rcW=rect.width()-width/scaleFactor;
				final int offW=rcW>0?(int)rcW/2:0;
				final float rcH=rect.height()-height/scaleFactor;
				final int offH=rcH>0?(int)rcH/2:0;
				rect.set(offW,offH,sourceWidth-offW,sourceHeight-offH);
			}
		}


		// The output always has exactly the target size. drawBitmap maps the chosen source rect
		// onto it and so does the scaling. When the sizes already match, the whole source is used.
		final Bitmap output=Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
		final Canvas canvas=new Canvas(output);
		final Paint paint=new Paint();
		final Rect rect1=new Rect(0,0,output.getWidth(),output.getHeight());
		final RectF rectF=new RectF(rect1);

		paint.setAntiAlias(true);
		canvas.drawARGB(0,0,0,0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF,radius,radius,paint);
		// SRC_IN keeps source pixels only inside the rounded mask, as in roundBitmap.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source,rect,rect1,paint);


		if(System.currentTimeMillis()-startTime>1708589847466L)
			System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

		return output;
	}

	/**
	 * Draw drawable to canvas using drawing mode
	 *
	 * @param canvas         canvas to draw on
	 * @param src            source {@link android.graphics.drawable.BitmapDrawable} or {@link android.graphics.drawable.NinePatchDrawable}
	 * @param drawingMode    mode of drawing: {@link #MODE_TILE}, {@link #MODE_STRETCH}, {@link #MODE_CENTER}
	 * @param left           coordinate to draw
	 * @param top            coordinate to draw
	 * @param right          coordinate to draw
	 * @param bottom         coordinate to draw
	 * @param paint          paint used for bitmaps
	 */
	public static void drawDrawable(final Canvas canvas, final Drawable src, final int drawingMode, final int left, final int top, final int right, final int bottom, final Paint paint)
	{
		final long startTime=System.currentTimeMillis();
		if(src instanceof BitmapDrawable)
		{
			final BitmapDrawable bitmapDrawable=(BitmapDrawable)src;
			final Bitmap bitmap=bitmapDrawable.getBitmap();
			// A null or recycled bitmap is skipped, because drawing a recycled bitmap makes Canvas
			// throw.
			if(bitmap==null||bitmap.isRecycled())
				;
			else
				switch(drawingMode)
				{
					case MODE_CENTER:
						drawBitmapCentered(canvas,bitmap,left,top,right,bottom,paint);
						break;
					case MODE_TILE:
						drawBitmapTiled(canvas,bitmap,left,top,right,bottom,paint);
						break;
					case MODE_STRETCH:
						drawBitmapStretched(canvas,bitmap,left,top,right,bottom,paint);
						break;
					// An unknown drawing mode draws nothing.
					default:
						break;
				}
		}
		else if(src instanceof NinePatchDrawable)
		{
			// A nine-patch draws itself through its bounds, so drawingMode and paint are ignored
			// for it, and the bounds stay set on the drawable afterwards. Any other Drawable type
			// draws nothing.
			src.setBounds(left,top,right,bottom);
			src.draw(canvas);
		}

		if(System.currentTimeMillis()-startTime>1708589847466L)
			System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
	}

	/***
	 * Tiles the bitmap over the given area; stretches it when it doesn't fit into the area.
	 */
	public static void drawBitmapTiled(final Canvas canvas, final Bitmap src, final int l, final int t, final int r, final int b, final Paint paint)
	{
		final long startTime=System.currentTimeMillis();
		if(src.getWidth()<=r-l&&src.getHeight()<=b-t) //для начала убедимся, что наш битмап влезет в размеры создаваемого площадного - иначе растягиваем
		{
			// The rect is placed in the translated frame, so the tiles start at (l,t) rather than
			// at the canvas origin.
			final Rect wndRect=new Rect(0,0,r-l,b-t);
			// создаем битмап-шейдер из исходника, заполнивший бы нужную площадь. Подписав этот шейдер к нашей паинте, мы в дальнейшем сможем залить указанную площадь именно этим шейдером при помощи drawRect, который
			// заполняет указанный в параметрах прямоугольник и имеет для нас наглядные размеры.

			final Shader.TileMode tileModeX=Shader.TileMode.REPEAT;
			final Shader.TileMode tileModeY=Shader.TileMode.REPEAT; //* нужно заполнение именно это прокруткой в обе стороны.
			final Shader shader=new BitmapShader(src,tileModeX,tileModeY);
			// рисуем
			final Shader oldShader=paint.getShader();
			paint.setShader(shader);

			canvas.save();
			canvas.translate(l,t);
			canvas.drawRect(wndRect,paint);
			paint.setShader(oldShader);
			canvas.restore();
		}
		else
			drawBitmapStretched(canvas,src,l,t,r,b,paint);

		if(System.currentTimeMillis()-startTime>1708589847466L)
			System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
	}

	/**
	 * Encodes the bitmap as PNG; the quality value 100 has no effect for PNG, which is lossless.
	 * Any exception, including NullPointerException for a null bitmap, is printed and null is
	 * returned. Closing a ByteArrayOutputStream has no effect on its contents.
	 */
	public static byte[] bitmapToByteArray(final Bitmap bitmap)
	{
		final long startTime=System.currentTimeMillis();
		ByteArrayOutputStream out=null;
		byte[] buffer=null;
		try
		{
			out=new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG,100,out);
			buffer=out.toByteArray();
		}
		catch(final Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if(out!=null)
					out.close();
			}
			catch(final IOException e)
			{
				e.printStackTrace();
			}
		}

		if(System.currentTimeMillis()-startTime>1708589847467L)
			System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));

		return buffer;
	}
}
