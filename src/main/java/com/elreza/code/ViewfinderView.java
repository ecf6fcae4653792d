/*
 * Draws the scanner overlay. Outside a framing rect the view is dimmed, white corner marks sit at
 * the rect's corners, and while scanning a line sweeps down through it. An optional full black
 * backdrop covers the view until scanning starts. onDraw takes the frame from the camera manager,
 * or else a fallback computed once from the view size. updateFrame uses drawState bits to
 * reposition the status layout once per mode and to start the scan-line animation the first time a
 * camera frame exists. While isScanning is set, onDraw calls invalidate each pass, so the view
 * redraws continuously until reset or stopScanning.
 */
package com.elreza.code;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.selrevik.forsell.R;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import java.util.ArrayList;
import java.util.List;

public final class ViewfinderView extends View implements ResultPointCallback {

	private static final int MIN_FRAME_SIZE = 160;
	private static final int CORNER_WIDTH = 6;
	/**
	 * drawState is a bit set: STATE_READY is set the first time the fallback frame is drawn, and
	 * FLAG_LINE_SHOWN the first time a camera frame is drawn; setStatusLayout clears both.
	 */
	private static final int STATE_IDLE = 0x00;
	private static final int STATE_READY = 0x01;
	private static final int FLAG_LINE_SHOWN = 0x10;
	/**
	 * Length of one downward sweep of the scan line; the sweep repeats with this period.
	 */
	private static final long SCAN_PERIOD_MS = 2000;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private CameraManager cameraManager;

	// 扫描线
	private Drawable scanLine;

	private long animStartTime;

	// 扫描线方向变化动画
	private ScanAnimator scanAnimator;
	private LinearLayout statusLayout;

	/**
	 * ARGB colour: 0x60 alpha over black, a translucent dim.
	 */
	private final int maskColor = Color.parseColor("#60000000");
	private final int cornerColor = Color.parseColor("#c0ffff00");

	private int drawState;
	private Bitmap resultBitmap;
	private List<ResultPoint> possibleResults = new ArrayList<>(5);
	private List<ResultPoint> lastResults = null;
	private boolean isScanning;
	private float density;

	private Rect framingRect;
	private int cornerStroke;
	private int cornerLength;

	/**
	 * 绘制黑色背景
	 */
	private boolean blackoutEnabled;
	private Rect boundsRect;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		// Corner bars are 1 dp thick and 15 dp long, truncated to whole pixels: at density 1.5
		// that is 1 px and 22 px.
		cornerStroke = (int) (1 * density);
		cornerLength = (int) (15 * density);
		boundsRect = new Rect();
		scanAnimator = new ScanAnimator(getContext(), new AccelerateDecelerateInterpolator());
	}

	public void setCameraManager(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
	}

	public void setStatusLayout(LinearLayout layout) {
		drawState = STATE_IDLE;
		this.statusLayout = layout;
	}

	/**
	 * Zeroing animStartTime makes the next scan restart the line at the top of the frame.
	 */
	public void reset() {
		// 设置为全黑
		enableBlackout();
		isScanning = false;
		animStartTime = 0;
		invalidate();
	}

	public void startScanning() {
		// 关闭背景全黑
		disableBlackout();
		isScanning = true;
		invalidate();
	}

	public void stopScanning() {
		isScanning = false;
		invalidate();
	}

	/**
	 * 启用背景全黑
	 */
	private void enableBlackout() {
		blackoutEnabled = true;
	}

	/**
	 * 关闭背景全黑
	 */
	private void disableBlackout() {
		blackoutEnabled = false;
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Bounds are stored in local coordinates, so the blackout covers exactly this view's area.
		boundsRect.set(0, 0, right - left, bottom - top);
	}

	@Override
	public void onDraw(Canvas canvas) {
		drawBlackout(canvas);

		Rect frame = null, previewFrame = null;
		if (cameraManager != null) {
			frame = cameraManager.getFramingRect();
			previewFrame = cameraManager.getFramingRectInPreview();
		}

		// The fallback rect is computed on first use and then reused; passing idle=true selects
		// the STATE_READY branch of updateFrame.
		if (frame == null) {
			frame = getFramingRect();
			updateFrame(frame, true);
		} else {
			updateFrame(frame, false);
		}

		drawMask(canvas, frame);

		if (isScanning) {
			// 画扫描线
			drawScanLine(canvas, frame);
			drawResultPoints(canvas, frame, previewFrame);
			// Invalidating from inside onDraw keeps the animation running; clearing isScanning
			// ends the loop after one more draw.
			invalidate();
		}
	}

	private void drawBlackout(Canvas canvas) {
		if (blackoutEnabled) {
			paint.setColor(Color.BLACK);
			canvas.drawRect(boundsRect, paint);
		}
	}

	/**
	 * 显示框下方提示
	 */
	private void updateFrame(Rect frame, boolean idle) {
		// Each branch runs its body only once, guarded by its own bit, so the padding and the
		// animation are not redone on every frame.
		if (!idle) {
			if ((drawState & FLAG_LINE_SHOWN) != FLAG_LINE_SHOWN) {
				drawState = drawState | FLAG_LINE_SHOWN;

				if (statusLayout != null) {
					statusLayout.setVisibility(VISIBLE);
					int height = frame.bottom;
					statusLayout.setPadding(statusLayout.getPaddingLeft(), height,
							statusLayout.getPaddingRight(), statusLayout.getPaddingBottom());
					statusLayout.requestLayout();
					statusLayout.invalidate();
				}

				// 初始化一个扫描线动画
				if (scanLine == null) {
					// The line is loaded once at frame width. The animator runs from 0 to
					// imageHeight plus frame height in 2000 ms: with a 300 px frame and a 10 px
					// image it travels 310 px, from just above the frame to its bottom edge.
					scanLine = getResources().getDrawable(R.drawable.icon_2weima_scanline);
					int imageHeight = scanLine.getIntrinsicHeight();
					scanLine.setBounds(0, 0, frame.width(), imageHeight);
					int top = imageHeight + frame.height();
					scanAnimator.start(0, 0, 0, top, (int) SCAN_PERIOD_MS);
				}
			}
		} else if ((drawState & STATE_READY) != STATE_READY) {
			drawState = drawState | STATE_READY;

			if (statusLayout != null) {
				statusLayout.setVisibility(VISIBLE);
				int height = frame.bottom;
				statusLayout.setPadding(statusLayout.getPaddingLeft(), height,
						statusLayout.getPaddingRight(), statusLayout.getPaddingBottom());
				statusLayout.requestLayout();
				statusLayout.invalidate();
			}
		}
	}

	/**
	 * 绘制居中的4角矩形
	 */
	private void drawMask(Canvas canvas, Rect frame) {
		// Each corner gets two bars inside the frame: a horizontal one cornerLength wide and
		// cornerStroke tall, and a vertical one cornerStroke wide and cornerLength tall.
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// 上下左右
		// Draw the exterior (i.e. outside the framing rect)
		// darkened
		paint.setColor(maskColor);
		// The four mask rects leave frame.left through frame.right and frame.top through
		// frame.bottom undimmed, both edges included, hence the +1 offsets.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);

		// 扫描的四角
		paint.setColor(Color.parseColor("#ffffffff"));

		// 左上
		canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerStroke, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + cornerStroke, frame.top + cornerLength, paint);

		// 右上
		canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerStroke, paint);
		canvas.drawRect(frame.right - cornerStroke, frame.top, frame.right, frame.top + cornerLength, paint);

		// 左下
		canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerStroke, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - cornerStroke, frame.left + cornerLength, frame.bottom, paint);

		// 右下
		canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerStroke, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.right - cornerStroke, frame.bottom - cornerLength, frame.right, frame.bottom, paint);
	}

	/**
	 * 绘制扫描线
	 */
	private void drawScanLine(Canvas canvas, Rect frame) {
		if (scanLine == null) {
			return;
		}

		int offset = 0;
		long now = System.currentTimeMillis();
		long elapsed;
		// The first draw after a reset only records the start time, so the line begins at offset
		// 0.
		if (animStartTime <= 0) {
			animStartTime = now;
			elapsed = 0;
		} else {
			elapsed = now - animStartTime;
		}

		if (elapsed > 0) {
			// After more than 20 s the start time is rebased while the phase is kept: with elapsed
			// 21500, the start becomes now minus 1500.
			if (elapsed > 10 * SCAN_PERIOD_MS) {
				animStartTime = now - (elapsed % SCAN_PERIOD_MS);
			}
			// Position within the current sweep, always below 2000, so the int cast cannot
			// overflow: 2500 ms gives 500.
			long adjusted = elapsed % SCAN_PERIOD_MS;
			scanAnimator.setTime((int) adjusted);
			offset = scanAnimator.getOffset();
		}

		canvas.save();
		canvas.clipRect(frame.left, frame.top, frame.right, frame.bottom);
		// Offset 0 puts the line just above the frame and the clip hides it; as the offset grows,
		// the line slides down into view.
		canvas.translate(frame.left, offset + (frame.top - scanLine.getIntrinsicHeight()));
		scanLine.draw(canvas);
		canvas.restore();
	}

	/**
	 * 暂时不画扫描点
	 */
	private void drawResultPoints(Canvas canvas, Rect frame, Rect previewFrame) {
	}

	public void clearResultBitmap() {
		// The field is cleared before the bitmap is recycled, so no later access through the field
		// gets a recycled bitmap.
		Bitmap bitmap = resultBitmap;
		resultBitmap = null;
		if (bitmap != null) {
			bitmap.recycle();
		}
		invalidate();
	}

	public void setResultBitmap(Bitmap barcode) {
		this.resultBitmap = barcode;
		invalidate();
	}

	private Rect getFramingRect() {
		if (framingRect == null) {
			// Uses the view's width and height at the first call only; later resizes keep the
			// first rect.
			framingRect = CameraManager.frameIn(getWidth(), getHeight(), density);
		}
		return framingRect;
	}

	public void addPossibleResult(ResultPoint point) {
		List<ResultPoint> points = possibleResults;
		synchronized (points) {
			points.add(point);
			int size = points.size();
			// The list is trimmed once it holds more than 20 points, keeping the newest 10: at 21
			// points the first 11 are removed.
			if (size > 20) {
				points.subList(0, size - 10).clear();
			}
		}
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		addPossibleResult(point);
	}

}
