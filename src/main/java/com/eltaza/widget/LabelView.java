/*
 * Lays label children out left to right and wraps to a new row when the next one would pass the
 * available width. onMeasure splits the children into rows and stores them in lines, and onLayout
 * places each row from that list, so layout depends on measure having run first. setData rebuilds
 * the children, one inflated label per string.
 */
package com.eltaza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbeto.yugo.databinding.ItemLabelBinding;
import com.eltaza.util.ViewReset;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签容器，标签按宽度自动换行（同AlarmTypeView）
 */
public class LabelView extends ViewGroup {

    private final int horizontalSpacing = ViewReset.dp2px(8.0F);/*水平间距*/

    private final int verticalSpacing = ViewReset.dp2px(8.0F);/*竖直间距*/

    /**
     * Rows built by onMeasure, each the list of its children.
     */
    private final List<List<View>> lines = new ArrayList<>();/*行集*/

    public LabelView(Context context) {
        super(context);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec's size is used whatever its mode, so an UNSPECIFIED width gives a width near
        // zero and one label per row.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        lines.clear();
        List<View> line = new ArrayList<>();
        int lineSize = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each label may be at most the inner width; its height is unconstrained.
            child.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // A child that does not fit starts a new row, unless the row is still empty.
            if (!line.isEmpty() && lineSize + child.getMeasuredWidth() > widthSize) {
                // lineSize includes a spacing after each label: with inner width 200, spacing 8
                // and labels 90, 100, 10, the sum 98 + 100 = 198 fits, then 206 + 10 = 216 wraps.
                lines.add(line);
                line = new ArrayList<>();
                lineSize = 0;
            }
            line.add(child);
            lineSize += child.getMeasuredWidth() + horizontalSpacing;
        }
        if (!line.isEmpty()) {
            lines.add(line);
        }

        int heightResult = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < lines.size(); i++) {
            // Spacing only goes between rows, so two rows of height 30 give 30 + 8 + 30 = 68 plus
            // padding.
            heightResult += getLineHeight(lines.get(i)) + (i > 0 ? verticalSpacing : 0);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(heightResult, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int curT = getPaddingTop();
        for (List<View> line : lines) {
            int curL = getPaddingLeft();
            for (View child : line) {
                child.layout(curL, curT, curL + child.getMeasuredWidth(), curT + child.getMeasuredHeight());
                curL += child.getMeasuredWidth() + horizontalSpacing;
            }
            // Moves down by the row's tallest label plus spacing, matching the heights summed in
            // onMeasure.
            curT += getLineHeight(line) + verticalSpacing;
        }
    }

    /**
     * 行高为最高的标签
     */
    private int getLineHeight(List<View> line) {
        int height = 0;
        for (View child : line) {
            height = Math.max(height, child.getMeasuredHeight());
        }
        return height;
    }

    /**
     * 设置数据，每条文字一个标签
     */
    public void setData(List<String> labels) {
        // Each call replaces all labels; null leaves the view empty.
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (String label : labels) {
            ItemLabelBinding binding = ItemLabelBinding.inflate(LayoutInflater.from(getContext()));
            binding.tvValue.setText(label);
            ViewReset.reset(binding.getRoot());
            addView(binding.getRoot(), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
