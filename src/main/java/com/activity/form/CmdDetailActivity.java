/*
 * Shows the details of one command record passed as JSON under Intent_Data. initData turns the
 * record into five label and value rows, each followed by a one dp divider, and lets the last row
 * grow with its content. The back button finishes the screen once its shake animation ends.
 * Without the extra, no rows are built.
 */
package com.activity.form;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SizeUtils;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.ActivityCmdDetailBinding;
import com.ralbeto.yugo.databinding.ItemCmdDetailBinding;
import com.eltaza.bean.CmdNotesBean;
import com.eltaza.util.AnimManager;
import com.eltaza.util.FriendlyShow;
import com.eltaza.widget.BaseActivity;

/*
 * 指令记录明细
 * */
public class CmdDetailActivity extends BaseActivity implements View.OnClickListener {
    private ActivityCmdDetailBinding bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemTopBar(Color.TRANSPARENT, false);
        bind = ActivityCmdDetailBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initData() {
        String result = getIntent().getStringExtra("Intent_Data");
        // A missing or empty extra skips building the rows.
        if (!TextUtils.isEmpty(result)) {
            CmdNotesBean notesBean = JSON.parseObject(result, CmdNotesBean.class);
            // Each entry is {label, value}, and the last label is an inline string. createTime is
            // multiplied by 1000L, so it is read as seconds and multiplied in long arithmetic: for
            // example, 60 becomes 60000 ms before formatting.
            String[][] labArray = {
                    {getString(R.string.cmd_type), notesBean.cmdName},
                    {getString(R.string.cmd_content), notesBean.sendContent},
                    {getString(R.string.send_time), FriendlyShow.getDateYMDHMS(notesBean.createTime * 1000L)},
                    {getString(R.string.status), notesBean.status},
                    {"内容/结果", notesBean.returnContent},
            };
            LayoutInflater inflater = getLayoutInflater();
            // One dp converted to pixels, used as the divider height.
            int dp1 = SizeUtils.dp2px(1);
            //添加项
            ItemCmdDetailBinding[] itemArray = new ItemCmdDetailBinding[labArray.length];
            for (int i = 0; i < labArray.length; i++) {
                // Inflating with the parent but attachToParent false gives the row layout params
                // from layoutRoot without adding it; addView then appends it in order.
                itemArray[i] = ItemCmdDetailBinding.inflate(inflater, bind.layoutRoot, false);
                itemArray[i].tvLabel.setText(labArray[i][0]);
                itemArray[i].tvValue.setText(labArray[i][1]);
                bind.layoutRoot.addView(itemArray[i].getRoot());

                // A plain View one dp tall with the divider colour follows every row, including
                // the last one.
                View view = new View(this);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp1));
                view.setBackgroundResource(R.color.theme_divider_white);
                bind.layoutRoot.addView(view);
            }
            // The last of the five rows holds the result text. Its height becomes wrap_content and
            // it gets 5 dp side padding and 10 dp vertical padding, so it grows with its content.
            LinearLayout linearLayout = itemArray[itemArray.length - 1].getRoot();
            linearLayout.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            int dp_5 = SizeUtils.dp2px(5);
            int dp_10 = SizeUtils.dp2px(10);
            linearLayout.setPadding(dp_5, dp_10, dp_5, dp_10);
        }
    }

    @Override
    protected void bindListener() {
        bind.ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == bind.ivBack) {
            // finishActivity runs only after the shake animation reports that it ended.
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean isEnd) {
                    if (isEnd) {
                        finishActivity();
                    }
                }
            });
        }
    }

    @Override
    protected void windowInitialized() {

    }
}
