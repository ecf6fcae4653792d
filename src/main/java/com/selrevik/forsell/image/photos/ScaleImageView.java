/*
 * Image view that downloads its picture and lets the user pinch-zoom and pan it inside the photo
 * pager. All geometry lives in imageMatrix. onMeasure fits the bitmap into the view and centres
 * it, PinchZoomListener scales it, and moveImage translates it within the overflow that
 * computeOverflow derives from the current scale. After each move updateEdgeFlags recomputes the
 * public edge flags that PhotosViewPager reads to decide when a swipe turns the page. For flings,
 * FlingTask posts to RedrawHandler while flingStartTime is set, and each redraw lets onDraw apply
 * a decaying step until ANIM_DURATION passes.
 */
package com.selrevik.forsell.image.photos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ProgressBar;

import com.selrevik.forsell.R;
import com.selrevik.forsell.image.AsyncImageView;
import com.selrevik.forsell.image.ImageDownloader;
import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.forsell.utils.MyApplication;

import java.util.Timer;
import java.util.TimerTask;

public class ScaleImageView extends AsyncImageView {
	
	Context context;
	/**
	 * Full bitmap-to-view transform; transX and transY are read back from its translation entries.
	 */
	Matrix imageMatrix = new Matrix();
	Matrix tempMatrix = new Matrix();
	
	/**
	 * Each fling frame multiplies flingSpeed by this, so steps shrink by 10% per frame: 1.0, 0.9,
	 * 0.81.
	 */
	private final static float FLING_FRICTION = .9f;
	private final static long ANIM_DURATION = 400;

	static final int STATE_NONE = 0;
	static final int STATE_DRAG = 1;
	static final int STATE_ZOOM = 2;

	/**
	 * Static and shared by every instance; each new view overwrites it in resetLoadFlags.
	 */
	static int marginPx = 15;
	
	
	ScaleGestureDetector scaleDetector;
	int touchMode = STATE_NONE;
	
	PointF downPoint = new PointF();
	PointF pinchCenter = new PointF();
	PointF lastPoint = new PointF();
	/**
	 * Zoom relative to the fitted size, where 1 means fitted; the pinch listener keeps it within
	 * minScale and maxScale.
	 */
	float currentScale = 1.0f;
	float minScale=1.0f;             //暂定不能缩小，即minsizale=1;
	float maxScale=3.0f;             //暂定最大缩放值为3
	float baseScale=1;
	/**
	 * Size of the fitted image at scale 1, set in onMeasure.
	 */
	float fitWidth;
	float fitHeight;
	/**
	 * How far the scaled image exceeds the view; moveImage clamps the translation to [-overflowX,
	 * 0] and [-overflowY, 0].
	 */
	float overflowX;
	float overflowY;
	PointF flingVelocity = new PointF(0, 0);
	float flingSpeed = 0f;
	private float bitmapWidth;
	private float bitmapHeight;
	float viewWidth;
	float viewHeight;
	private float offsetX;
	private float offsetY;
	private ProgressBar loadingBar;

	long flingStartTime = 0;
	long lastClickTime = 0;

	boolean isFlinging = false;
	private float[] matrixValues;

	/**
	 * Set by updateEdgeFlags and read by PhotosViewPager to decide whether a drag should turn the
	 * page.
	 */
	public boolean atLeftEdge = false;
	public boolean atTopEdge = false;
	public boolean atRightEdge = false;
	public boolean atBottomEdge = false;
	

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setClickable(true);
		this.context = context;
		resetLoadFlags();
	}
	public ScaleImageView(Context context) {
		super(context);
		super.setClickable(true);
		this.context = context;
		resetLoadFlags();
	}
	
	/**
	 * Shared by both constructors. It switches the view to matrix scaling, creates the pinch
	 * detector and installs the touch listener. The (1, 1) translation is replaced when onMeasure
	 * calls setScale.
	 */
	protected void resetLoadFlags() {
		marginPx = AppConfig.dpToPx(context, 15);
		drawDisabled = true;
		imageMatrix.setTranslate(1f, 1f);
		matrixValues = new float[9];
		setImageMatrix(imageMatrix);
		setScaleType(ScaleType.MATRIX);
		// Below Froyo, scaleDetector stays null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
			scaleDetector = new ScaleGestureDetector(context, new PinchZoomListener());
		setOnTouchListener(new ScaleTouchListener(this));
	}
	
	/**
	 * 加载图片
	 * @param progressBar
	 * @param cacheUrl
	 */
	
	public void loadImage(ProgressBar progressBar,String cacheUrl,boolean autoLoad){
		blurFlag=true;
		// The download callbacks dereference this bar, so loadImage must run before any download
		// starts.
		loadingBar = progressBar;
		fixedFlag= autoLoad;
		loadWithAutoLoad(false,cacheUrl);
	}
	/**
	 * 复位
	 */
	public void resetZoom() {
		// Scales about the view centre by minScale/currentScale, so from scale 2.0 it posts 0.5.
		// Overflow is then recomputed, moveImage(0, 0) clamps and refreshes the edge flags, and
		// centerImage removes any leftover offset.
		readMatrixValues();
		imageMatrix.postScale(minScale / currentScale, minScale / currentScale,viewWidth / 2, viewHeight / 2);
		currentScale = minScale;
		computeOverflow();
		moveImage(0, 0);
		centerImage();
		setImageMatrix(imageMatrix);
		this.invalidate();
	}
	

	/**
	 * 用于判断是否最小缩放
	 * @return
	 */

	public boolean isDefaultScale(){
		// True only with no drag or pinch in progress and the scale exactly at minScale.
		return touchMode==STATE_NONE && currentScale==minScale;
	}
	
	
	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);
		// Each redraw during a fling moves the image by velocity times the current speed.
		if (!isFlinging)
			return;
        float moveX = flingVelocity.x * flingSpeed;
        float moveY = flingVelocity.y * flingSpeed;
        // A positive step larger than the view is skipped without slowing the fling.
        if(moveX>viewWidth || moveY>viewHeight)
        	return;
        flingSpeed *= FLING_FRICTION;
        // Below a tenth of a pixel on both axes the step is dropped, ending visible motion before
        // the timer stops.
        if(Math.abs(moveX)<0.1 && Math.abs(moveY)<0.1)
        		return;
        	moveImage(moveX, moveY);
        this.setImageMatrix(imageMatrix);
	}
	
	
	
	/**
	 * Clamps the requested offset, applies it and refreshes the edge flags. An image narrower than
	 * the view keeps only vertical movement, a shorter one only horizontal, and otherwise both
	 * axes are clamped. Example: transX -50, overflowX 100 and deltaX -80 would reach -130, so
	 * deltaX becomes -50 and transX ends at -100.
	 */
	void moveImage(float deltaX, float deltaY) {
		float scaledWidth = Math.round(this.fitWidth * this.currentScale);
		float scaledHeight = Math.round(this.fitHeight * this.currentScale);

		readMatrixValues();
		if (scaledWidth < this.viewWidth) {
			if (transY + deltaY > 0) {
				deltaY = -transY;
				deltaX = 0;
			} else if (transY + deltaY < -overflowY) {
				deltaY = -(transY + overflowY);
				deltaX = 0;
			} else {
				deltaX = 0;
			}
		} else if (scaledHeight < this.viewHeight) {
			if (transX + deltaX > 0) {
				deltaX = -transX;
				deltaY = 0;
			} else if (transX + deltaX < -overflowX) {
				deltaX = -(transX + overflowX);
				deltaY = 0;
			} else {
				deltaY = 0;
			}
		} else {
			if (transX + deltaX > 0) { // X位移大于0，不再向右移动了
				deltaX = -transX;
			} else if (transX + deltaX < -overflowX) { // X位移小于左overflow，不再向左移动了
				deltaX = -(transX + overflowX);
			}
			if (transY + deltaY > 0) { // Y位移大于0，不再向上移动了
				deltaY = -transY;
			} else if (transY + deltaY < -overflowY) { // Y位移小于下overflow，不再向下移动了
				deltaY = -(transY + overflowY);
			}
		}
		this.imageMatrix.postTranslate(deltaX, deltaY);
		updateEdgeFlags();
	}

	float transX, transY;

	/**
	 * 判断当前图片是否位于某一边界
	 */
	final void updateEdgeFlags() {
		// Being within the pixel value AppConfig.dpToPx gives for 10 dp of an edge counts as being
		// at it.
		readMatrixValues();
		float scaledWidth = Math.round(this.fitWidth * this.currentScale);
		float scaledHeight = Math.round(this.fitHeight * this.currentScale);

		atBottomEdge = false;
		atTopEdge = false;
		atRightEdge = false;
		atLeftEdge = false;

		// Example with a 20 px margin: transX -5 is at the left edge, and -30 is not.
		if (-transX < AppConfig.dpToPx(context,10))
			atLeftEdge = true;
		// For an image at least as wide as the view, this checks the gap at the right side. For a
		// narrower image, it checks that scaledWidth minus transX fits in viewWidth.
		if ((scaledWidth >= this.viewWidth && transX + scaledWidth - this.viewWidth < AppConfig.dpToPx(context,10))
				|| (scaledWidth <= this.viewWidth && scaledWidth + -transX <= this.viewWidth))
			atRightEdge = true;
		if (-transY < AppConfig.dpToPx(context,10))
			atTopEdge = true;
		// Uses the absolute gap, so positions on either side of bottom alignment both count.
		if (Math.abs(-transY + this.viewHeight - scaledHeight) < AppConfig.dpToPx(context,10))
			atBottomEdge = true;
		// An invalid translation counts as being at every edge
		if (Float.isNaN(transX) || Float.isNaN(transY))
			atBottomEdge = atTopEdge = atRightEdge = atLeftEdge = true;
	}

	final void computeOverflow() {
		// Example: viewWidth 1000, currentScale 2 and offsetX 0 give 1000. With offsetX 100 it is
		// 2000 - 1000 - 400 = 600, the 1600 px scaled image minus the view.
		overflowX = this.viewWidth * this.currentScale - this.viewWidth - offsetX * 2 * this.currentScale;
		overflowY = this.viewHeight * this.currentScale - this.viewHeight - offsetY * 2 * this.currentScale;
	}

	/**
	 * Pulls the matrix translation values from imageMatrix into transX and transY.
	 */
	final void readMatrixValues() {
		// Entries 2 and 5 are the matrix's x and y translation.
		imageMatrix.getValues(matrixValues);
		transX = matrixValues[2];
		transY = matrixValues[5];
	}

	/**
	 * 图片居中
	 */
	 final void centerImage() {
		// Shifts each axis so its translation becomes -overflow/2, centring the image; gaps of
		// half a pixel or less are left alone. It relies on transX and transY being current.
		if (Math.abs(transX + overflowX / 2) > .5f)
			imageMatrix.postTranslate(-(transX + overflowX / 2), 0);
		if (Math.abs(transY + overflowY / 2) > .5f)
			imageMatrix.postTranslate(0, -(transY + overflowY / 2));
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		 DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		 // Stored in density-scaled pixels; onMeasure divides the view size by these to pick the
		 // fit scale.
		 bitmapWidth = bm.getWidth() * metrics.density;
		 bitmapHeight  = bm.getHeight() * metrics.density;
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		// A resource takes the view's current size as its image size.
		bitmapWidth = this.getWidth();
		bitmapHeight  = this.getHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);

		// The smaller ratio makes the whole image fit. For example, a 1080x1920 view and a
		// 2160x2160 bitmap give min(0.5, 0.889) = 0.5, offsetX 0 and offsetY (1920 - 1080) / 2 =
		// 420.
		float currentScale = Math.min((float) this.viewWidth / (float) bitmapWidth,
				(float) this.viewHeight / (float) bitmapHeight);
		imageMatrix.setScale(currentScale, currentScale);
		setImageMatrix(imageMatrix);
		// The fitted size becomes zoom 1, so each measure pass discards any zoom the user applied.
		this.currentScale = 1.0f;
		// center image
		offsetY = this.viewHeight - currentScale * bitmapHeight;
		offsetX = this.viewWidth - currentScale * bitmapWidth;
		offsetY /= 2;
		offsetX /= 2;
		imageMatrix.postTranslate(offsetX, offsetY);

		// Fitted image size, the view minus both centring margins; 1080x1080 in the example above.
		fitWidth = this.viewWidth - offsetX * 2;
		fitHeight = this.viewHeight - offsetY * 2;
		computeOverflow();
		this.setImageMatrix(imageMatrix);
	}

	private double pointDistance(PointF pt1, PointF pt2) {
		return Math.sqrt(Math.pow(pt1.x - pt2.x, 2) + Math.pow(pt1.y - pt2.y, 2));
	}

	private class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			// A pinch in progress makes isDefaultScale false.
			touchMode = STATE_ZOOM;
			return true;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {

			// Each event's factor is clamped to [0.95, 1.05] and the scale to its limits. If a
			// limit applies, diff is recomputed so the matrix lands exactly on it: 2.9 times 1.05
			// is 3.045, capped to 3 with diff 3/2.9.
			float diff = (float)Math.min(Math.max(0.95f,detector.getScaleFactor()), 1.05);
			float origScale = currentScale;
			currentScale *= diff;
			if(currentScale>maxScale){
				currentScale=maxScale;
				diff=maxScale/origScale;
			}else if(currentScale<minScale){
				currentScale=minScale;
				diff=minScale/origScale;
			}
			
			overflowX = viewWidth * currentScale - viewWidth - offsetX * 2 * currentScale;
			overflowY = viewHeight * currentScale - viewHeight - offsetY * 2 * currentScale;
			// While the image is no larger than the view on some axis, it zooms about the view
			// centre; otherwise about the pinch focus.
			if (fitWidth * currentScale <= viewWidth || fitHeight * currentScale <= viewHeight) {
				imageMatrix.postScale(diff, diff, viewWidth / 2, viewHeight / 2);
				if (diff < 1) {
					imageMatrix.getValues(matrixValues);
					float x = matrixValues[2], y = matrixValues[5];
					if (diff < 1) {
						// On shrinking, the translation is pulled back into [-overflow, 0] on the
						// axis where the image still overflows, so no gap opens at an edge.
						if (Math.round(fitWidth * currentScale) < viewWidth) {
							if (y < -overflowY) // Y位移未到最小值（可能有负值）
								imageMatrix.postTranslate(0, -(overflowY + y));
							else if (y > 0)
								// Y位移大于0
								imageMatrix.postTranslate(0, -y);
						} else {
							if (x < -overflowX)
								imageMatrix.postTranslate(-(x + overflowX), 0);
							else if (x > 0)
								imageMatrix.postTranslate(-x, 0);
						}
					}
				}
			} else {
				imageMatrix.postScale(diff, diff, detector.getFocusX(), detector.getFocusY());
				imageMatrix.getValues(matrixValues);
				float x = matrixValues[2], y = matrixValues[5];
				// With the image overflowing both axes, both translations are pulled back into
				// range after shrinking.
				if (diff < 1) {
					if (x < -overflowX) {
						imageMatrix.postTranslate(-(x + overflowX), 0);
					} else if (x > 0) {
						imageMatrix.postTranslate(-x, 0);
					}
					if (y < -overflowY)
						imageMatrix.postTranslate(0, -(overflowY + y));
					else if (y > 0)
						imageMatrix.postTranslate(0, -y);
				}
			}
			return true;
		}
	}

	class FlingTask extends TimerTask {
		@Override
		public void run() {
			// Runs on the Timer thread, so it only posts; redrawHandler runs the message on the
			// thread that created this view.
			if (flingStartTime != 0) // fling is occuring
				redrawHandler.sendEmptyMessage(0);
		}
	};

	Timer flingTimer;

	RedrawHandler redrawHandler = new RedrawHandler(this);

	static class RedrawHandler extends Handler {
		ScaleImageView view;

		RedrawHandler(ScaleImageView view) {
			this.view = view;
		}

		@Override
		public void handleMessage(Message msg) {
			// Redraws the fling for ANIM_DURATION, then stops the timer.
			if (System.currentTimeMillis() - view.flingStartTime < ANIM_DURATION) {
				view.invalidate();
			} else {
				// Clearing flingStartTime stops further FlingTask posts; flingTimer must exist by
				// the time this runs.
				view.flingStartTime = 0;
				view.isFlinging = false;
				view.flingTimer.cancel();
			}
		}
	}
	
	
	/**
	 * Averages pointers 0 and 1; needs at least two pointers.
	 */
	private PointF calculateMidpoint(MultiTouchPointers pointers) {
		float cumulativeX = pointers.getX(0) + pointers.getX(1), cumulativeY = pointers.getY(0) + pointers.getY(1);
		return new PointF(cumulativeX / 2, cumulativeY / 2);
	}

	/**
	 * Distance between the first two pointers; (0,0) and (30,40) give 50.
	 */
	float pointerSpacing(MultiTouchPointers pointers) {
		float xSpacing = pointers.getX(0) - pointers.getX(1), ySpacing = pointers.getY(0) - pointers.getY(1);
		return (float) Math.sqrt(xSpacing * xSpacing + ySpacing * ySpacing);
	}

	/**
	 * Same midpoint as calculateMidpoint, written into the given point instead of a new one.
	 */
	private void storeMidpoint(PointF pointr, MultiTouchPointers pointers) {
		float cumulativeX = pointers.getX(0) + pointers.getX(1), cumulativeY = pointers.getY(0) + pointers.getY(1);
		pointr.set(cumulativeX / 2, cumulativeY / 2);
	}
	
	
	@Override
	public void load(boolean immediate) {
		// Returns at once while a download is running or with no URL. Unless immediate, the
		// application's bitmap cache is tried first, and a miss starts an ImageDownloader that
		// reports through the callbacks below.
		if (loader != null || url == null) // already loading
			return;
		bitmap = null;
		if (!immediate)
			bitmap = ((MyApplication) getContext().getApplicationContext()).getBitmapCache().get(url);
		if (bitmap != null)
			showBitmap();
		else {
			String urlPath = url;
			loader = new ImageDownloader(urlPath, this);
			loader.start(getContext(), cropFlag, blurFlag,fixedFlag, roundFlag);
		}
	}
	
	@Override
	protected void loadUrl(String intentUrl) {
		// URLs containing "wwsid" skip the cache and the same-URL check and always start a new
		// download.
		if(!TextUtils.isEmpty(intentUrl) && intentUrl.contains("wwsid")){    //直接拿图片下载
			autoLoad=false;
			loadFailed=false;
			url = intentUrl;
			loader = new ImageDownloader(url, this);
			loader.start(getContext(), cropFlag, blurFlag, fixedFlag, roundFlag);
		}else if(bitmap!=null && !bitmap.isRecycled() && intentUrl!=null && intentUrl.equals(url)) //图片存在
			showBitmap();
		else {
			// Any running load is cancelled before the URL changes. An empty URL shows the
			// placeholder, and with autoLoad set only the cache is checked, with no download on a
			// miss.
			cancelLoad();
			url = intentUrl;
			if (TextUtils.isEmpty(url)) {
				bitmap = null;
				showPlaceholder();
			} else {
				if (!autoLoad)
					load();
				else {
					bitmap = ((MyApplication) getContext().getApplicationContext()).getBitmapCache()
							.get(url);
					if (bitmap != null)
						showBitmap();
				}
			}
		}
	}
	
	/**
	 * 加载失败则显示图片
	 */
	@Override
	protected void showPlaceholder() {
		// Only when no bitmap has arrived; CENTER draws the icon without imageMatrix, and
		// onSuccess switches back to MATRIX.
		if (bitmap == null) {
			setScaleType(ScaleType.CENTER);
			setImageResource(R.drawable.ico_defult_pic);
		}
	}
	
	@Override
	public void onStart(ImageDownloader loader) {
		if (listener != null)
			listener.onLoadStart(this);
		loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure(ImageDownloader loader, Throwable error, String url2) {
		// Clearing loader lets load start again later.
		this.loader = null;
		String tag = (String) getTag();
		// A result for a URL other than the view's tag changes nothing on screen; loadFailed is
		// still set.
		if (tag != null && tag.equals(url2)) {
			showPlaceholder();
			if (listener != null)
				listener.onLoadFailure(this, error);
			loadingBar.setVisibility(View.GONE);
		}
		loadFailed = true;
	}

	@Override
	public void onSuccess(ImageDownloader loader, Bitmap bitmap2, String url2) {
		bitmap = bitmap2;
		String tag = (String) getTag();
		if (tag != null && tag.equals(url2)) { // image matches view
			setScaleType(ScaleType.MATRIX);
			showBitmap();
			if (listener != null)
				listener.onLoadSuccess(this, bitmap, url2);
			loadingBar.setVisibility(View.GONE);
		}
		// Cleared after the bitmap is shown, so load stays blocked until the result is applied.
		this.loader = null;
		loadFailed = false;
	}

	@Override
	public void onCancel(ImageDownloader loader) {
		// A cancel is reported to the listener as a failure with no error.
		this.loader = null;
		if (listener != null)
			listener.onLoadFailure(this, null);
		loadingBar.setVisibility(View.GONE);
	}
	
}
