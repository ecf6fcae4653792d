/*
 * Vertical index bar that draws 22 letters evenly down its height and reports touches to a
 * LetterListener. A touch's y position maps to a letter slot; on press, or on a move into a new
 * slot, it calls scrollToLetter and highlights that letter, and on release it clears the
 * highlight. While it is touched it also draws a translucent rounded background behind the
 * letters.
 */
package com.selrevik.forsell.selllist.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selrevik.forsell.utils.AppConfig;

public class CitySelectSideBar extends View {

    /**
     * Null until setOnLetterChangeListener is called; while null, touches neither scroll nor
     * highlight.
     */
    LetterListener listener;
    /**
     * Both drawing and touch mapping divide by LETTERS.length, so changing this array changes
     * both.
     */
    public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "J",
            "K", "L", "M", "N", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};
    /**
     * -1 means no highlight; otherwise an index into LETTERS.
     */
    int selectedIndex = -1;
    private Paint paint = new Paint();
    /**
     * True from ACTION_DOWN until ACTION_UP; onDraw draws the background only while it is set.
     */
    private boolean touching;

    public CitySelectSideBar(Context context) {
        super(context);
    }

    public CitySelectSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CitySelectSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touching) {
            // 绘制圆角长条背景
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            Paint bpaint = new Paint();
            bpaint.setAntiAlias(false);
            bpaint.setColor(Color.parseColor("#40000000"));// 背景颜色
            // A corner radius of half the width gives fully rounded ends.
            canvas.drawRoundRect(rect, getWidth() / 2, getWidth() / 2, bpaint);
        }

        int height = getHeight();
        int width = getWidth();
        // For height 660, position is 660/22 = 30 and setHeight is (660 - 30)/22 ≈ 28.6, so letter
        // i's baseline sits at (i + 1) * 28.6.
        int position = height / LETTERS.length;
        float setHeight = (float) (height - position) / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(Color.parseColor("#ff8208"));
            paint.setTextSize(AppConfig.dpToPx(getContext(), 10));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            // Centres the letter by subtracting half its measured width from the middle.
            float x = width / 2 - paint.measureText(LETTERS[i]) / 2;
            canvas.drawText(LETTERS[i], x, (i + 1) * setHeight, paint);
            // reset clears colour, size, typeface and fake bold so one letter's highlight does not
            // carry to the next; the loop sets them again at the top.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Handling touches here and always returning true keeps the whole gesture on this view.
        int action = event.getAction();
        float y = event.getY();
        int oldPosition = selectedIndex;
        // E.g. y 95 on a 660px bar gives 95/660 * 22 ≈ 3.17, slot 3, letter "D"; the cast
        // truncates toward zero, so y just above the top maps to slot 0, while y at or below the
        // bottom gives 22 or more and fails the range check.
        int newPosition = (int) (y / getHeight() * LETTERS.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Only a slot change fires, so moving within one letter's slot does not scroll
                // again.
                if (oldPosition != newPosition && listener != null && newPosition >= 0 && newPosition < LETTERS.length) {
                    listener.scrollToLetter(LETTERS[newPosition]);
                    selectedIndex = newPosition;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                // Resetting to -1 makes the next press on the same letter count as a change, so it
                // scrolls again.
                selectedIndex = -1;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldPosition != newPosition && listener != null && newPosition >= 0 && newPosition < LETTERS.length) {
                    listener.scrollToLetter(LETTERS[newPosition]);
                    selectedIndex = newPosition;
                    invalidate();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void setOnLetterChangeListener(LetterListener listener) {
        this.listener = listener;
    }


    /**
     * Implemented by CitySelectActivity, which jumps the main list to the given letter's header.
     */
    public static interface LetterListener {
        public void scrollToLetter(String letter);
    }
}
