package com.selrevik.forsell.imageup.cropimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a picture fitted in the view with the crop area marked: the largest centred area of the
 * set aspect ratio (or the whole picture when the ratio is not fixed). getCroppedImage cuts that
 * area out of the picture.
 */
public class CropImageView extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap bitmap;
	private boolean fixedAspectRatio;
	/**
	 * Both default to 1, so a fixed ratio gives a square area until setAspectRatio runs.
	 */
	private int aspectRatioX = 1;
	private int aspectRatioY = 1;
	// 0 = no guidelines, otherwise the area is divided in thirds
	private int guidelines;

	public CropImageView(Context context) {
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// onDraw maps the crop area through the image matrix, so the marked area follows whatever
		// scale type is set.
		setScaleType(ScaleType.FIT_CENTER);
		paint.setColor(Color.WHITE);
		// STROKE draws only outlines, leaving the picture under the area visible.
		paint.setStyle(Paint.Style.STROKE);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// Kept so cropRect can work in picture pixels. Only this setter updates it, so the other
		// setImage calls leave the crop on the last bitmap.
		bitmap = bm;
		super.setImageBitmap(bm);
	}

	public void setFixedAspectRatio(boolean fixed) {
		fixedAspectRatio = fixed;
		invalidate();
	}

	/**
	 * With a fixed ratio, x or y of 0 makes cropRect divide by zero.
	 */
	public void setAspectRatio(int x, int y) {
		aspectRatioX = x;
		aspectRatioY = y;
		invalidate();
	}

	public void setGuidelines(int guidelines) {
		this.guidelines = guidelines;
		invalidate();
	}

	public Bitmap getCroppedImage() {
		Rect crop = cropRect();
		// setImageBitmap must have run first, or bitmap is null. The area always lies inside the
		// picture.
		return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
	}

	/**
	 * The crop area in picture pixels.
	 */
	private Rect cropRect() {
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		if (!fixedAspectRatio) {
			return new Rect(0, 0, width, height);
		}
		// The width is fitted first, and if the height overflows, the height is fitted instead. A
		// 1000x800 picture at 16:9 gives 1000x562 at top 119. At 1:1 it gives 800x800 at left 100.
		// Integer division rounds down.
		int cropWidth = width, cropHeight = width * aspectRatioY / aspectRatioX;
		if (cropHeight > height) {
			cropHeight = height;
			cropWidth = height * aspectRatioX / aspectRatioY;
		}
		int left = (width - cropWidth) / 2, top = (height - cropHeight) / 2;
		return new Rect(left, top, left + cropWidth, top + cropHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null) {
			return;
		}
		RectF area = new RectF(cropRect());
		getImageMatrix().mapRect(area);
		// The image matrix maps into the content area, so the padding is added to reach view
		// coordinates.
		area.offset(getPaddingLeft(), getPaddingTop());
		canvas.drawRect(area, paint);
		if (guidelines != 0) {
			float thirdX = area.width() / 3, thirdY = area.height() / 3;
			// Runs for i = 1 and 2, giving two lines each way and dividing the area into thirds.
			for (int i = 1; i < 3; i++) {
				canvas.drawLine(area.left + thirdX * i, area.top, area.left + thirdX * i, area.bottom, paint);
				canvas.drawLine(area.left, area.top + thirdY * i, area.right, area.top + thirdY * i, paint);
			}
		}
	}
}
