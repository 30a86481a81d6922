/*
 * Builds a bottom action sheet in code: one full-width row per given label, each followed by a
 * divider, plus a final cancel row. setItems must run before show, since it creates and sets the
 * content view and stores the listener. Tapping a label row passes the dialog and that row's index
 * to the listener; tapping the cancel row dismisses the dialog.
 */
package com.eltaza.window;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.ralbeto.yugo.R;

public class BottomItemDialog extends Dialog implements View.OnClickListener {

    private TextView tvCancel;
    /**
     * Receives the dialog and the tapped row index; each setItems call replaces it.
     */
    private DialogInterface.OnClickListener mListener;

    public BottomItemDialog(Context context) {
        this(context, R.style.common_dialog);
    }

    public BottomItemDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public Dialog setItems(String[] items, final DialogInterface.OnClickListener listener) {
        this.mListener = listener;
        // Rows are 54dp and dividers 1dp, converted to pixels once and reused for every row.
        int heightItem = SizeUtils.dp2px(54f);
        int heightDivider = SizeUtils.dp2px(1f);
        Context context = getContext();
        LinearLayout llDialog = new LinearLayout(context);
        llDialog.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        llDialog.setBackgroundResource(R.drawable.rect_dialog_bottom);
        llDialog.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.length; i++) {
            TextView tv = addItemTv(llDialog, items[i], heightItem);
            // onClick hands this tag to the listener as the index; for items {"A","B"} the rows
            // are A (0), divider, B (1), divider, cancel.
            tv.setTag(i);

            View divider = new View(context);
            LinearLayout.LayoutParams lpDivider = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightDivider);
            divider.setLayoutParams(lpDivider);
            divider.setBackgroundResource(R.color.theme_divider_white);
            llDialog.addView(divider);
        }
        // The cancel row has no tag, so onClick must check for it first.
        tvCancel = addItemTv(llDialog, context.getString(R.string.cancel), heightItem);
        setContentView(llDialog);
        // Returned so calls can be chained, e.g. setItems(...).show().
        return this;
    }

    /**
     * Adds a centered, 18sp, black text row of the given height to the end of llDialog, registers
     * this dialog as its click listener, and returns the row so the caller can tag or keep it.
     */
    private TextView addItemTv(LinearLayout llDialog, String text, int heightItem) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lpItem = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightItem);
        tv.setLayoutParams(lpItem);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(18f);
        tv.setText(text);
        tv.setOnClickListener(this);
        llDialog.addView(tv);
        return tv;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the attributes apply to the created window; zero decor
        // padding and MATCH_PARENT width let the sheet reach both screen edges at the bottom.
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvCancel) {
            dismiss();
        } else {
            // Label rows do not dismiss the dialog here; the listener decides.
            mListener.onClick(this, (Integer) v.getTag());
        }
    }
}
