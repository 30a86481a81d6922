/*
 * Lays out label views left to right and wraps them into rows, and builds those labels from a list
 * of AlarmConfigBean whose selected flags the labels toggle. onMeasure measures each child, groups
 * the children into Line rows held in lines, and adds up the row heights. onLayout then places the
 * rows from that grouping, so it relies on the framework calling measure before layout. setData
 * and notifyLabels rebuild every child from listLabels, and getSelectedData returns that same list
 * with the flags that clicks have changed.
 */
package com.eltaza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbeto.yugo.databinding.ItemAlarmTypeLabelBinding;
import com.eltaza.bean.AlarmConfigBean;
import com.eltaza.interfas.MultiListener;
import com.eltaza.util.ViewReset;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择类型值的容器
 */
public class AlarmTypeView extends ViewGroup {

    /**
     * Gap added after every child in a row; Line.layout uses the same value, so measuring and
     * placing agree.
     */
    private  final int horizontalSpacing = ViewReset.dp2px(8.0F);/*水平间距*/

    /**
     * Gap between rows, added once between each pair of rows and not above the first or below the
     * last.
     */
    private  final int verticalSpacing = ViewReset.dp2px(8.0F);/*竖直间距*/

    /**
     * Rows built by the latest onMeasure and read by onLayout; restoreLine clears them at the
     * start of each measure.
     */
    private final List<Line> lines = new ArrayList<>();/*行集*/

    /**
     * Row currently being filled during onMeasure; newLine moves it into lines and starts a fresh
     * one.
     */
    private Line line;/*行*/

    /**
     * Width used so far in the current row, including the trailing horizontal gap; compared with
     * the available width to decide when to wrap.
     */
    private int lineSize = 0;/*当前行已占宽度*/

    private String TAG = getClass().getSimpleName();/*类名*/

    /**
     * 选择选项改变的监听
     */
    private MultiListener mMultiListener;
    /**
     * 数据
     */
    private List<AlarmConfigBean> listLabels;

    public AlarmTypeView(Context context) {
        super(context);
    }

    public AlarmTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlarmTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingBottom() - getPaddingTop();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Resets lines, line and lineSize, so repeated measure passes never pile up rows from an
        // earlier pass.
        restoreLine();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            // An EXACTLY parent is passed to children as AT_MOST, so they wrap their content up to
            // the available size instead of all taking the full width; AT_MOST and UNSPECIFIED
            // pass through unchanged.
            int childWidthMode = widthMode != MeasureSpec.EXACTLY ? widthMode : MeasureSpec.AT_MOST;
            int childHeightMode = heightMode != MeasureSpec.EXACTLY ? heightMode : MeasureSpec.AT_MOST;
            child.measure(MeasureSpec.makeMeasureSpec(widthSize, childWidthMode), MeasureSpec.makeMeasureSpec(heightSize, childHeightMode));

            if (line == null) {
                line = new Line();
            }
            // Worked example: with 300 px available, 100 px children and a 16 px gap, the sums run
            // 100, 216, then 332 > 300, so the third child starts a new row.
            lineSize += child.getMeasuredWidth();
            if (lineSize <= widthSize) {
                line.addChild(child);
            } else {
                newLine();
                line.addChild(child);
                // newLine set lineSize back to zero, so the child's width is counted again for the
                // new row; a child wider than the row still sits alone in its own row.
                lineSize += child.getMeasuredWidth();
            }
            lineSize += horizontalSpacing;
        }
        // restoreLine always leaves a Line, so at least one row is added even with no children,
        // which keeps lines.size() - 1 from going negative; the contains check stops a row from
        // being added twice.
        if (line != null && !lines.contains(line)) {
            lines.add(line);
        }

        int heightResult = 0;
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            heightResult += line.getHeight();
        }
        heightResult += verticalSpacing * (lines.size() - 1);

        heightResult += getPaddingBottom() + getPaddingTop();
        // Width always takes the spec size whatever its mode; height is the row total plus
        // padding, resolved against the parent's constraint.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(heightResult, heightMeasureSpec));
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int curL = getPaddingLeft();
        int curT = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            // Each row starts at the top padding plus the heights of all earlier rows and their
            // vertical gaps.
            line.layout(curL, curT);
            curT += line.getHeight() + verticalSpacing;
        }
    }


    private void restoreLine() {
        lines.clear();
        line = new Line();
        lineSize = 0;
    }

    private void newLine() {
        if (line != null) {
            lines.add(line);
        }
        line = new Line();
        lineSize = 0;
    }


    class Line {
        private List<View> children = new ArrayList<>();
        int height;

        void addChild(View child) {
            children.add(child);
            // A row is as tall as its tallest child; shorter children are top-aligned in layout.
            if (height < child.getMeasuredHeight()) {
                height = child.getMeasuredHeight();
            }
        }

        void layout(int l, int t) {
            int curL = l;
            for (int i = 0; i < children.size(); i++) {
                View child = children.get(i);
                // Children use the sizes from the last measure; x advances by each width plus the
                // horizontal gap.
                child.layout(curL, t, curL + child.getMeasuredWidth(), t + child.getMeasuredHeight());
                curL += child.getMeasuredWidth() + horizontalSpacing;

            }
        }

        int getHeight() {
            return height;
        }
    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Margins from XML are kept in these params, though the measuring and placing in this
        // class do not add them.
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * 设置数据
     *
     * @param label 数据
     */
    public void setData(List<AlarmConfigBean> label) {
        this.listLabels = label;
        // The list is stored by reference, so later edits to it only show after another
        // notifyLabels.
        notifyLabels();
    }

    /**
     * 获取数据（含选中状态）
     */
    public List<AlarmConfigBean> getSelectedData() {
        // Never returns null; it returns the live list, so a caller's changes also change the
        // view's data.
        if (listLabels == null)
            listLabels = new ArrayList<>();
        return listLabels;
    }



    /**
     * 设置数据
     */
    public void notifyLabels() {
        // Drops every existing child first, so each call rebuilds all labels; a null or empty list
        // leaves the view empty.
        removeAllViews();
        if (listLabels != null && listLabels.size() > 0) {
            for (int i = 0; i < listLabels.size(); i++) {
                ItemAlarmTypeLabelBinding binding = ItemAlarmTypeLabelBinding.inflate(LayoutInflater.from(getContext()));
                AlarmConfigBean item = listLabels.get(i);
                binding.tvValue.setText(item.name);
                binding.tvValue.setSelected(item.isSelected);
                int index = i;
                binding.tvValue.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag on the bean in the list so getSelectedData reflects the
                        // click, writes the captured item back at the same index, then syncs the
                        // label's selected look.
                        listLabels.get(index).isSelected = !listLabels.get(index).isSelected;
                        listLabels.set(index,item);
                        binding.tvValue.setSelected(item.isSelected);
                    }
                });
                // Each label root goes through ViewReset.reset before it is added, as BaseActivity
                // does for whole content views.
                ViewReset.reset(binding.getRoot());
                addView(binding.getRoot(), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }



    /**
     * 点击删除标签
     */
    private class LabelClickListener implements View.OnClickListener {

        private String item;
        private int index;

        /**
         * The index is fixed at construction, so it must still point at the same entry when the
         * click arrives.
         */
        LabelClickListener(int index, String item) {
            this.index = index;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Removes the entry and rebuilds every label, which also renumbers the remaining
            // items.
            listLabels.remove(index);
            /*移除后*/
            notifyLabels();

        }
    }


    /**
     * 监听值选中 改变的监听
     */
    public void setMultiListener(MultiListener listener) {
        mMultiListener = listener;
    }

}
