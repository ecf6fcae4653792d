/*
 * Draws a vertical picker wheel of province or city names and turns touch drags into a selection.
 * Each entry becomes a WheelItem stacked at offset itemHeight times its index. A drag sets every
 * item's pendingOffset to the distance moved since touch-down, and release folds that into offset.
 * The item that overlaps the band between the two center lines counts as selected and is drawn
 * larger in the selected color. Listeners get onItemScrolled during moves and onItemSelected once
 * a position settles; fling and settle animations run on new threads that are given this view, and
 * redraws go through handler messages.
 */
package com.selrevik.forsell.vendor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selrevik.forsell.R2;
import com.selrevik.forsell.dataservice.entity.City;
import com.selrevik.forsell.dataservice.entity.Province;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WheelView extends View {

    /**
     * True from ACTION_DOWN until ACTION_UP; isScrolling reports it.
     */
    private boolean touching = false;
    ArrayList<WheelItem> items = new ArrayList<WheelItem>();
    private ArrayList<Object> data = new ArrayList<Object>();

    private float viewWidth, viewHeight;

    /**
     * Finger y and time at ACTION_DOWN; every move and the release are measured from them.
     */
    private int downY;
    private long downTime = 0;

    /**
     * A release within flingDuration ms that moved more than flingDistance pixels counts as a
     * fling.
     */
    private long flingDuration = 200;
    private int flingDistance = 100;
    private int lineColor = Color.BLACK;
    private float lineWidth = 2;
    private float textSizeMin = 14;
    private float textSizeMax = 22;

    /**
     * Pixel height of one row; it is also the step between stacked item offsets, and times
     * visibleCount it gives the view height.
     */
    int itemHeight = 50;
    private int visibleCount = 7;

    private int normalTextColor = Color.BLACK;
    private int selectedTextColor = Color.RED;

    private float shadowHeight = 48;

    private boolean touchEnabled = true;

    private boolean snapEnabled = true;

    private Paint linePaint;

    /**
     * Set while rebuildItems replaces the item list, so drawItems skips that frame rather than
     * drawing a half-built list.
     */
    private boolean layoutBusy = false;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    invalidate();
                default:
                    break;
            }
        }
    };

    final static int MSG_REFRESH = 1;

    private final static int SCROLL_STEP = 5;

    OnWheelChangedListener listener;

    public interface OnWheelChangedListener {
        public void onItemSelected(int index, String text);
        public void onItemScrolled(int index,String text);
    }

    /**
     * 滚轮项目的类
     *
     */
    class WheelItem {
        /**
         * The paint and bounds are created on the first draw; isInRange reads textBounds, so it
         * relies on drawText having created it.
         */
        private TextPaint textPaint;
        private Rect textBounds;

        public int index = 0;
        public String text = "";
        public int itemX = 0;
        /**
         * offset is the item's committed top y and pendingOffset is the drag distance not yet
         * committed; their sum is where the item is drawn.
         */
        public int offset = 0;
        public int pendingOffset = 0;

        public WheelItem() {
        }

        /**
         * 作画
         */
        public void drawText(Canvas canvas, int maxWidth) {
            if (textPaint == null) {
                textPaint = new TextPaint();
                textPaint.setAntiAlias(true);
            }
            if (textBounds == null) {
                textBounds = new Rect();
            }
            // Centered text grows from textSizeMin toward textSizeMax as it nears the slot.
            // Example: itemHeight 50 and sizes 14 to 22 at 10 px from center give 14 + 8 × (1 −
            // 10/50) = 20.4; an exactly centered item gets 22.
            if (isCentered()) {
                textPaint.setColor(selectedTextColor);
                float distance = distanceFromCenter();
                if (!(distance > 0)) {
                    distance = distance * -1;
                }
                textPaint.setTextSize(textSizeMin + ((textSizeMax - textSizeMin) * (1 - distance
                        / itemHeight)));
            } else {
                textPaint.setColor(normalTextColor);
                textPaint.setTextSize(textSizeMin);
            }
            // Only the ellipsized form is drawn, so getSelectedText and the listeners still
            // report the full string.
            String shown = (String) TextUtils.ellipsize(text, textPaint, maxWidth,
                    TextUtils.TruncateAt.END);
            textPaint.getTextBounds(shown, 0, shown.length(), textBounds);

            if (this.isInRange()) {
                // x centers the text width across the view; y is the baseline, half an item plus
                // half the text height below the item's top.
                canvas.drawText(shown, itemX + (viewWidth / 2.0f) - (textBounds.width() / 2), offset
                        + pendingOffset + (itemHeight / 2 + textBounds.height() / 2), textPaint);
            }
        }

        /**
         * 是否在指定区块内
         */
        public boolean isInRange() {
            // Skips an item whose top is below the view or whose baseline is above it.
            if (offset + pendingOffset > viewHeight) {
                return false;
            } else if (offset + pendingOffset + itemHeight / 2 + textBounds.height() / 2 < 0) {
                return false;
            }
            return true;
        }

        /**
         * 未决额抵消
         */
        public void setPendingOffset(int offset) {
            // Replaces the value rather than adding to it, because the drag distance is always
            // measured from touch-down.
            pendingOffset = offset;
        }

        /**
         * 抵销
         */
        public void offsetBy(int distance) {
            // Commits a move: it clears the pending drag and shifts the stored top by distance.
            pendingOffset = 0;
            offset = offset + distance;
        }

        /**
         * 是居中的
         */
        public boolean isCentered() {
            // The center band runs from viewHeight/2 − itemHeight/2 + 2 to viewHeight/2 +
            // itemHeight/2 − 2, which are the two drawn lines. An item is centered if its top or
            // bottom lies in the band or if it spans the band. Example: viewHeight 350 and
            // itemHeight 50 give 152..198, so an item with its top at 150 spans it. Two neighbours
            // can both qualify, one by its bottom and one by its top.
            return (offset + pendingOffset >= viewHeight / 2.0f - itemHeight / 2 + 2 && offset
                    + pendingOffset <= viewHeight / 2.0f + itemHeight / 2 - 2)
                    || (offset + pendingOffset + itemHeight >= viewHeight / 2.0f - itemHeight / 2
                    + 2 && offset + pendingOffset + itemHeight <= viewHeight / 2.0f
                    + itemHeight / 2 - 2)
                    || (offset + pendingOffset <= viewHeight / 2.0f - itemHeight / 2 + 2 && offset
                    + pendingOffset + itemHeight >= viewHeight / 2.0f + itemHeight / 2 - 2);
        }

        /**
         * 距离中心的距离
         */
        public float distanceFromCenter() {
            // Distance from the item's top to the slot top, positive when the item sits above the
            // slot; passing it to offsetBy puts the item exactly in the slot. Example: viewHeight
            // 350, itemHeight 50 and a top at 100 give 175 − 25 − 100 = 50.
            return viewHeight / 2.0f - itemHeight / 2 - (offset + pendingOffset);
        }
    }

    public WheelView(Context context) {
        super(context);
        // The plain constructor reads no attributes, so the height comes from the field defaults:
        // 7 × 50 = 350.
        viewHeight = visibleCount * itemHeight;
        rebuildItems();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        rebuildItems();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        rebuildItems();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is consumed even when touch is disabled, because true is returned below.
        if (touchEnabled) {
            int touchY = (int) event.getY();

            switch (event.getAction()) {
                // 触摸开始
                case MotionEvent.ACTION_DOWN:
                    touching = true;
                    downY = (int) event.getY();
                    downTime = System.currentTimeMillis();
                    break;
                // 触摸结束
                case MotionEvent.ACTION_UP:
                    // touchY − downY is positive when the finger moved down, and its sign sets the
                    // direction of flings and settles.
                    int delta = Math.abs(touchY - downY);
                    long time = System.currentTimeMillis() - downTime;
                    if (time < flingDuration && delta > flingDistance) {
                        flingBy(touchY - downY);
                    } else {
                        settle(touchY - downY);
                    }
                    try {
                        // After the fling or settle starts, a list pulled past an end with no
                        // centered item is brought back to its first or last item.
                        snapToNearest();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    touching = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Each move passes the total distance since touch-down, not the step since the
                    // last move.
                    shiftItems(touchY - downY);
                    notifyScrolled();
                    break;
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCenterLine(canvas);
        drawItems(canvas);
        // Shadows are drawn last, over the lines and the text.
        drawShadows(canvas);
    }

    private synchronized void drawItems(Canvas canvas) {
        if (!layoutBusy) {
            try {
                for (WheelItem item : items) {
                    item.drawText(canvas, this.getMeasuredWidth());
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width comes from the parent, and height is forced to visibleCount × itemHeight; a zero
        // width keeps the measurement from super unchanged.
        viewWidth = getMeasuredWidth();
        if (viewWidth == 0) {
            return;
        }
        setMeasuredDimension(getMeasuredWidth(), visibleCount * itemHeight);
        viewWidth = getMeasuredWidth();
    }

    private synchronized void flingBy(int direction) {
        // WheelScrollRunnable gets this view and the signed drag distance and runs off the UI
        // thread.
        new Thread(new WheelScrollRunnable(this,direction)).start();
    }

    /**
     * Acts only when snapEnabled is set and no item is centered, which is the case when the list
     * has been dragged past an end.
     */
    final void snapToNearest() {
        try {
            if (snapEnabled) {
                for (WheelItem item : items) {
                    if (item.isCentered()) {
                        return;
                    }
                }
                // 没有居中的项时，移回到首项或末项
                int start = (int) items.get(0).distanceFromCenter();
                // A negative start means the first item lies below the slot, so the list moves up
                // by that amount; otherwise the last item is moved down into the slot.
                if (start < 0) {
                    applyOffset(start);
                } else {
                    applyOffset((int) items.get(items.size() - 1).distanceFromCenter());
                }
                // The item now in the slot is reported as selected.
                for (WheelItem item : items) {
                    if (item.isCentered()) {
                        if (listener != null) {
                            listener.onItemSelected(item.index, item.text);
                        }
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A rebuild puts every item back at its stacked position, so the wheel returns to the first
     * entry at the top.
     */
    private void rebuildItems() {
        layoutBusy = true;
        items.clear();
        for (int i = 0; i < data.size(); i++) {
            WheelItem item = new WheelItem();
            item.index = i;
            // Only the exact Province and City classes get text; any other entry keeps an empty
            // string.
            if (data.get(i).getClass().equals(Province.class)) {
                item.text = ((Province) data.get(i)).getProvince_name();
            } else if (data.get(i).getClass().equals(City.class)) {
                item.text = ((City) data.get(i)).getCity_name();
            }
            item.itemX = 0;
            item.offset = itemHeight * i;
            items.add(item);
        }
        layoutBusy = false;
    }

    /**
     * Called on the UI thread from touch moves, so it can invalidate directly.
     */
    private void shiftItems(int distance) {
        for (WheelItem item : items) {
            item.setPendingOffset(distance);
        }
        invalidate();
    }

    /**
     * For callers off the UI thread: the redraw goes through the handler instead of a direct
     * invalidate.
     */
    final void scrollItems(int distance) {
        for (WheelItem item : items) {
            item.setPendingOffset(distance);
        }
        Message message = new Message();
        message.what = MSG_REFRESH;
        handler.sendMessage(message);
    }

    /**
     * Picks the centered item and tells the listener before committing the drag. A downward drag
     * takes the first centered item in list order and an upward one takes the last, which decides
     * between two neighbours that both touch the band.
     */
    final void settle(int direction) {
        int deltaY = 0;
        if (direction > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isCentered()) {
                    deltaY = (int) items.get(i).distanceFromCenter();
                    if (listener != null) {
                        listener.onItemSelected(items.get(i).index, items.get(i).text);
                    }
                    break;
                }
            }
        } else {
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i).isCentered()) {
                    deltaY = (int) items.get(i).distanceFromCenter();
                    if (listener != null) {
                        listener.onItemSelected(items.get(i).index, items.get(i).text);
                    }
                    break;
                }
            }
        }
        // Folds the release distance into each offset and replaces the pending drag.
        for (WheelItem item : items) {
            item.offsetBy(direction);
        }
        // deltaY was measured before the commit, while the drag was still pending; it is zero when
        // no item was centered.
        animateTo(deltaY);
        Message message = new Message();
        message.what = MSG_REFRESH;
        handler.sendMessage(message);
    }

    private synchronized void animateTo(int deltaY) {
        // WheelFlingRunnable gets this view and deltaY and runs on its own thread.
        new Thread(new WheelFlingRunnable(this,deltaY)).start();
    }

    /**
     * Commits a shift for every item and redraws through the handler, so it also works when called
     * from worker threads.
     */
    private void applyOffset(int distance) {
        for (WheelItem item : items) {
            item.offsetBy(distance);
        }
        Message message = new Message();
        message.what = MSG_REFRESH;
        handler.sendMessage(message);
    }

    /**
     * Reports every centered item, so a listener may get two calls when neighbours share the band.
     */
    private void notifyScrolled(){
        if(listener != null){
            for(WheelItem item:items){
                if(item.isCentered()){
                    listener.onItemScrolled(item.index, item.text);
                }
            }
        }
    }

    /**
     * The paint is created once, so lineColor and lineWidth are read at the first draw.
     */
    private void drawCenterLine(Canvas canvas) {
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setColor(lineColor);
            linePaint.setAntiAlias(true);
            linePaint.setStrokeWidth(lineWidth);
        }

        // The two lines mark the edges of the band that isCentered tests.
        canvas.drawLine(0, viewHeight / 2.0f - itemHeight / 2 + 2, viewWidth, viewHeight / 2.0f
                - itemHeight / 2 + 2, linePaint);
        canvas.drawLine(0, viewHeight / 2.0f + itemHeight / 2 - 2, viewWidth, viewHeight / 2.0f
                + itemHeight / 2 - 2, linePaint);
    }

    private void drawShadows(Canvas canvas) {
        LinearGradient gradient = new LinearGradient(0, 0, 0, shadowHeight, 0xf2f2f2, 0xf2f2f2,
                Shader.TileMode.MIRROR);
        Paint p = new Paint();
        p.setShader(gradient);
        canvas.drawRect(0, 0, viewWidth, shadowHeight, p);

        gradient = new LinearGradient(0, viewHeight - shadowHeight, 0, viewHeight, 0xf2f2f2,
                0xf2f2f2, Shader.TileMode.MIRROR);
        p = new Paint();
        p.setShader(gradient);
        canvas.drawRect(0, viewHeight - shadowHeight, viewWidth, viewHeight, p);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Each attribute is read by its index in the styleable array, with the field default as
        // fallback; the exception is item height, which falls back to 32 here.
        TypedArray a = context.obtainStyledAttributes(attrs, R2.Styleable.attrs_7f010005);
        itemHeight = (int) a.getDimension(4, 32);
        textSizeMin = a.getDimension(1, 14);
        textSizeMax = a.getDimension(3, 22);
        visibleCount = a.getInt(5, 7);
        normalTextColor = a.getColor(0, Color.BLACK);
        selectedTextColor = a.getColor(2, Color.RED);
        lineColor = a.getColor(6, Color.BLACK);
        lineWidth = a.getDimension(7, 2);
        shadowHeight = a.getDimension(8, 48);
        snapEnabled = a.getBoolean(9, true);
        touchEnabled = a.getBoolean(10, true);
        a.recycle();

        // Only the XML constructors set viewHeight here. The plain Context constructor sets it
        // from the defaults.
        viewHeight = visibleCount * itemHeight;
    }

    public void setData(Object data) {
        // The argument must be an ArrayList, or the cast fails; no redraw is requested here, and
        // setDataList adds one.
        this.data = (ArrayList<Object>) data;
        rebuildItems();
    }

    public void setDataList(List<?> list) {
        // Copies the list, so later changes to the caller's list do not reach the wheel.
        setData(new ArrayList<Object>(list));
        invalidate();
    }

    public int getSelectedIndex() {
        // Returns the first centered item in list order, or -1 when no item is centered.
        for (WheelItem item : items) {
            if (item.isCentered()) {
                return item.index;
            }
        }
        return -1;
    }

    public String getSelectedText() {
        // Gives an empty string when no item is centered.
        for (WheelItem item : items) {
            if (item.isCentered()) {
                return item.text;
            }
        }
        return "";
    }

    public boolean isScrolling() {
        return touching;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Only the upper bound is checked, so callers must pass a non-negative index; an index
        // past the end is ignored, and the listener is not told of the change.
        if (selectedIndex <= items.size() - 1) {
            int deltaY = (int) items.get(selectedIndex).distanceFromCenter();
            applyOffset(deltaY);
        }
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public String getItemText(int position) {
        // position must be within 0 to getItemCount() − 1.
        return items == null ? "" : items.get(position).text;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }
}
