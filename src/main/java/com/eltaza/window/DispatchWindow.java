/*
 * Centered 300dp dialog with a text field and cancel and confirm buttons that reports the user's
 * choice to a StandardListener. The confirm button starts disabled, and the text watcher enables
 * it only while the field holds at least one character. Clicks send CANCEL with null or SURE with
 * the entered text; neither closes the dialog here, so the listener decides when to dismiss.
 */
package com.eltaza.window;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.LayoutWindowDispatchBinding;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.StandardListener;
import com.eltaza.util.ViewReset;
import com.eltaza.widget.BaseDialog;

public class DispatchWindow extends BaseDialog implements View.OnClickListener {

    /**
     * Must be set before either button is pressed, because onClick calls it without a null check.
     */
    private StandardListener mStandardListener;
    private LayoutWindowDispatchBinding bind;

    public DispatchWindow(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bind = LayoutWindowDispatchBinding.bind(view);
    }

    @Override
    protected void initWidget() {
        setContentView(getViewByLayout(R.layout.layout_window_dispatch));
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.Anim_WindowCenter);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewReset.dp2px(300);
            window.setAttributes(lp);
        }
        bind.tvCancel.setOnClickListener(this);
        bind.tvSure.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Disabled until something is typed; afterTextChanged keeps it in step with the field.
        bind.tvSure.setEnabled(false);
    }

    @Override
    protected void bindListener() {
        bind.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any character counts, spaces included, so a field holding only spaces still
                // enables confirm.
                String content = bind.etContent.getText().toString();
                bind.tvSure.setEnabled(content.length() > 0);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void showWindow(String title) {
        show();
    }

    @Override
    public void onClick(View view) {
        if (view == bind.tvCancel) {
            // Cancel passes no content; only confirm carries the text.
            mStandardListener.result(HandleEnum.CANCEL.getType(), null);
        } else if (view == bind.tvSure) {
            String content = bind.etContent.getText().toString();
            mStandardListener.result(HandleEnum.SURE.getType(), content);
        }
    }

    public void setStandardListener(StandardListener standardListener) {
        mStandardListener = standardListener;
    }
}
