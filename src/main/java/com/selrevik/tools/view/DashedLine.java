/*
 * A view that strokes a 3 px dashed horizontal line along its top edge, y = 0, across its full
 * width. Dash and gap lengths come from dp arguments or from styled attributes, and the setters
 * rebuild the paint's path effect.
 */
package com.selrevik.tools.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.selrevik.forsell.R2;
import com.selrevik.forsell.utils.AppConfig;

public class DashedLine extends View {

	private Paint paint;
	private int dashOn, dashOff;
	private Path path;
	private Context context;

	public DashedLine(Context context, int dashUnitDp, int dashInterval, int color) {
		super(context);
		this.context = context;
		// Dash and gap are given in dp and stored in pixels.
		dashOn = AppConfig.dpToPx(context, dashUnitDp);
		dashOff = AppConfig.dpToPx(context, dashInterval);
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(3);
		paint.setColor(color);
		updatePathEffect();
	}

	public DashedLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs, R2.Styleable.attrs_7f010010);
		// Attribute 0 is the colour, defaulting to 0xFFE1E1E1; attribute 2 is the dash length and
		// attribute 1 the gap, each defaulting to 4 px.
		int color = a.getColor(0, 0xFFE1E1E1);
		dashOn = a.getDimensionPixelSize(2, 4);
		dashOff = a.getDimensionPixelSize(1, 4);
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(3);
		paint.setColor(color);
		updatePathEffect();
	}

	private void updatePathEffect() {
		// The on/off pair is repeated to make an even-length interval array; phase 1 starts the
		// pattern 1 px into the first dash.
		PathEffect effects = new DashPathEffect(new float[]{ dashOn, dashOff, dashOn, dashOff }, 1);
		paint.setPathEffect(effects);
	}

	public void setDashOn(int dashOnDp) {
		// Only the paint changes; the new dashes appear at the next redraw, which this setter does
		// not request.
		dashOn = AppConfig.dpToPx(context, dashOnDp);
		updatePathEffect();
	}

	public void setDashOff(int dashOffDp) {
		dashOff = AppConfig.dpToPx(context, dashOffDp);
		updatePathEffect();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The path is built once from the width at the first draw; a later width change keeps the
		// old length.
		if (path == null) {
			path = new Path();
			path.moveTo(0, 0);
			path.lineTo(getWidth(), 0);
		}
		canvas.drawPath(path, paint);
	}

}
