/*
 * Draws a vertical picker of names, lets the user drag or fling it, then snaps the nearest item
 * into the middle row and reports it. offsetY holds the scroll: the gesture detector changes it
 * directly during a drag, the OverScroller drives it through computeScroll during a fling or snap,
 * and onDraw places every item from it. settle turns a resting offset into a snap or a selection,
 * and select notifies the listener only when the index changes.
 */
package com.eltaza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.eltaza.bean.WheelBean;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.MultiListener;
import com.eltaza.util.ViewReset;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器，停在中间一行的项为选中项
 */
public class WheelView extends View {

    private static final int VISIBLE_COUNT = 5;/*显示行数，中间一行为选中行*/

    private final int itemHeight = ViewReset.dp2px(40.0F);/*行高*/

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final OverScroller scroller;

    private final GestureDetector detector;

    /**
     * setData replaces an empty list for null, so this is never null; the given list is kept, not
     * copied.
     */
    private List<WheelBean> listData = new ArrayList<>();

    /**
     * Scroll distance in pixels; item i sits in the middle row when offsetY is i * itemHeight.
     */
    private int offsetY;

    /**
     * Starts at 0, so settling on the first item reports nothing.
     */
    private int selectedIndex;

    private MultiListener mMultiListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(ViewReset.dp2px(16.0F));
        scroller = new OverScroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling or snap so the new touch continues from the current
                // offset.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which brings later items toward
                // the middle; the result is clamped to 0..getMaxOffset().
                offsetY = Math.max(0, Math.min(getMaxOffset(), offsetY + (int) distanceY));
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated to match offsetY's direction, and the bounds keep the fling
                // between the first and last item.
                scroller.fling(0, offsetY, 0, (int) -velocityY, 0, 0, 0, getMaxOffset());
                invalidate();
                return true;
            }
        });
    }

    private int getMaxOffset() {
        // With 3 items the maximum is 2 * itemHeight, putting the last one in the middle; an empty
        // list gives 0.
        return Math.max(0, listData.size() - 1) * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_COUNT, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // 选中行的上下分割线
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        // Half of ascent plus descent is negative, so subtracting it lowers the baseline and
        // centres the text on y.
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < listData.size(); i++) {
            // With itemHeight 40 and offsetY 80, item 2 gets y = centerY + 80 - 80, the middle
            // row.
            float y = centerY + i * itemHeight - offsetY;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // Dark text only for the item within half a row of the centre line.
            paint.setColor(Color.parseColor(Math.abs(y - centerY) < itemHeight / 2f ? "#333333" : "#999999"));
            canvas.drawText(listData.get(i).name, getWidth() / 2f, y - textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A fling settles when it ends, in computeScroll.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            // A plain drag leaves the scroller finished, so the snap starts here on release.
            settle();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offsetY = scroller.getCurrY();
            invalidate();
            // A snap started by settle also ends here, exactly on a row, so this second settle
            // selects.
            if (scroller.isFinished()) {
                settle();
            }
        }
    }

    /**
     * 滚到最近的一项，停稳后选中它
     */
    private void settle() {
        if (listData.isEmpty()) {
            return;
        }
        // offsetY 70 with itemHeight 40 rounds 1.75 to index 2 and starts a 10-pixel snap.
        int index = Math.round((float) offsetY / itemHeight);
        if (index * itemHeight != offsetY) {
            scroller.startScroll(0, offsetY, 0, index * itemHeight - offsetY);
            invalidate();
        } else {
            select(index);
        }
    }

    /**
     * Each change of the selected index is reported as SELECT, also from setSelection.
     */
    private void select(int index) {
        if (index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        if (mMultiListener != null) {
            mMultiListener.item(HandleEnum.SELECT.getType(), index, listData.get(index));
        }
    }

    /**
     * 设置数据，选中第一项
     */
    public void setData(List<WheelBean> data) {
        listData = data == null ? new ArrayList<>() : data;
        scroller.forceFinished(true);
        // Reset without select, so setData never notifies the listener.
        selectedIndex = 0;
        offsetY = 0;
        invalidate();
    }

    public void setSelection(int index) {
        // Also rejects every index while the list is empty.
        if (index < 0 || index >= listData.size()) {
            return;
        }
        scroller.forceFinished(true);
        // Jumps straight to the row without animation.
        offsetY = index * itemHeight;
        invalidate();
        select(index);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * 选中项，无数据时为空名称的项
     */
    public WheelBean getSelectedItem() {
        return listData.isEmpty() ? new WheelBean() : listData.get(selectedIndex);
    }

    /**
     * 监听选中项改变
     */
    public void setMultiListener(MultiListener listener) {
        mMultiListener = listener;
    }
}
