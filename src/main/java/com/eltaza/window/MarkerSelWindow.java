/*
 * Popup that lists a set of strings as tappable rows near the center of the activity. setItems
 * builds a fresh layout on each call, with a count line, one row per string and dividers between
 * rows, and installs it as content; showWindow then displays it. One click listener from the
 * caller serves every row and tells them apart by the index stored in each row's tag.
 */
package com.eltaza.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.LayoutWindowMarkerSelBinding;
import com.eltaza.util.LogSwitch;
import com.eltaza.widget.BaseWindow;

public class MarkerSelWindow extends BaseWindow {


    public MarkerSelWindow(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        // Focusable and outside-touchable with a background drawable set, so a touch outside
        // closes the popup in the usual PopupWindow way.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListener() {

    }

    public MarkerSelWindow setItems(String[] items, View.OnClickListener listener) {
        // Inflated anew on every call, so calling again replaces the list rather than adding to
        // it.
        LayoutWindowMarkerSelBinding bind = LayoutWindowMarkerSelBinding.inflate(LayoutInflater.from(activity));
        int tvHeight = SizeUtils.dp2px(40);
        int lineHeight = SizeUtils.dp2px(1);
        int paddingLeft = SizeUtils.dp2px(10);
        bind.tvTotal.setText(String.format("总共: %s个", items.length));
        for (int i = 0; i < items.length; i++) {
            TextView tv = addItemTv(bind.layoutRoot, items[i], tvHeight);
            // The row index is stored as an Integer tag; the listener reads view.getTag() to find
            // which item was tapped.
            tv.setTag(i);
            tv.setPadding(paddingLeft, 0, 0, 0);
            tv.setOnClickListener(listener);
            // Dividers go only between rows, so n items get n - 1 lines.
            if (i != items.length - 1) {
                View line = new View(context);
                line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight));
                line.setBackgroundResource(R.color.theme_divider_white);
                bind.layoutRoot.addView(line);
            }

        }
        // More than ten rows caps the scroll area at 390dp: 11 rows take 11 × 40 + 10 × 1 = 450dp,
        // so the list scrolls; ten or fewer wrap their content.
        bind.scrollview.getLayoutParams().height = items.length > 10 ? SizeUtils.dp2px(390) : ViewGroup.LayoutParams.WRAP_CONTENT;
        setContentView(bind.getRoot());
        return this;
    }


    private TextView addItemTv(LinearLayout layout, String text, int tvHeight) {
        // Each row is single-line, ellipsized at the end and vertically centered within the given
        // height.
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                tvHeight);
        tv.setLayoutParams(params);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(14);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setText(text);
        layout.addView(tv);
        return tv;
    }


    /**
     * 启动Window
     */
    public void showWindow() {
        // Call after setItems, which supplies the content; failures to show are logged instead of
        // thrown.
        try {
            setOnDismissListener(null);
            showAtLocation(getActivityRootView(), Gravity.CENTER, 0, -SizeUtils.dp2px(50));
        } catch (Exception e) {
            LogSwitch.e(TAG, activity.getClass().getName() + "未运行时显示Window");
        }
    }
}
