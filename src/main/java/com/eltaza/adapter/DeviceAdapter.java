/*
 * Shows devices as a RecyclerView list backed by one ArrayList of DeviceBean rows. Callers fill
 * and change the list through the add, clean, set and remove methods. Each of these updates
 * listData first and then sends the matching item notification, so the RecyclerView animates the
 * same change. onBindViewHolder turns a bean into a status badge, a name line and a description
 * line, highlights each occurrence of the key set by setKey, and reports row taps to the listener
 * given to setMultiListener. setKey triggers no rebind by itself.
 */
package com.eltaza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.ItemDeviceBinding;
import com.eltaza.bean.DeviceBean;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.MultiListener;
import com.eltaza.util.ViewReset;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.Holder> {
    private final Context context;
    /**
     * Rows in display order; an index here equals the adapter position.
     */
    private final List<DeviceBean> listData;

    public DeviceAdapter(Context context) {
        this.context = context;
        this.listData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Returns the live list, not a copy, so edits made through it reach the screen only after the
     * caller sends its own notification.
     */
    public List<DeviceBean> getData() {
        return listData;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clean() {
        // Size is read before clear(), which would make it 0; an empty list sends a removal of
        // zero rows.
        int size = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void addData(DeviceBean newData) {
        listData.add(listData.size(), newData);
        // After the append the new row sits at size - 1, e.g. 4 rows become 5 and row 4 is
        // announced.
        notifyItemRangeInserted(listData.size() - 1, 1);
    }

    public void addData(List<DeviceBean> newData) {
        listData.addAll(listData.size(), newData);
        // The insertion starts at the old size: 3 rows plus 2 new ones gives start 5 - 2 = 3 and
        // count 2.
        notifyItemRangeInserted(listData.size() - newData.size(), newData.size());
    }

    public void cleanAndAdd(List<DeviceBean> newData) {
        int size = listData.size();
        // Removal is announced only when there were rows, and it goes out before the insertion so
        // both ranges start at 0 against the right counts.
        if (size != 0) {
            listData.clear();
            notifyItemRangeRemoved(0, size);
        }
        listData.addAll(newData);
        notifyItemRangeInserted(0, newData.size());
    }

    public void remove(int position) {
        listData.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one shift up by one; rebinding them refreshes the position
        // captured by their click listeners.
        notifyItemRangeChanged(position, listData.size() - position);
    }

    public void setData(int position, DeviceBean deviceBean) {
        // On an empty list position is ignored and the bean becomes row 0; otherwise position must
        // be an existing index.
        if (listData.size() == 0) {
            listData.add(deviceBean);
            notifyItemRangeChanged(0, listData.size());
        } else {
            listData.set(position, deviceBean);
            notifyItemChanged(position);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemDeviceBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final DeviceBean item = listData.get(position);

        // States outside 0 to 3 leave the badge as the recycled view had it. State 0 uses 9sp text
        // and the others 12sp, so every branch sets the size again.
        if (item.state == 0) {
            holder.bind.tvState.setText("未激活");
            holder.bind.tvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            holder.bind.tvState.setBackgroundResource(R.drawable.rect_state_offline);
        } else if (item.state == 1) {
            holder.bind.tvState.setText("在线");
            holder.bind.tvState.setBackgroundResource(R.drawable.rect_state_online);
            holder.bind.tvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else if (item.state == 2) {
            holder.bind.tvState.setText("离线");
            holder.bind.tvState.setBackgroundResource(R.drawable.rect_state_offline);
            holder.bind.tvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else if (item.state == 3) {
            holder.bind.tvState.setText("休眠");
            holder.bind.tvState.setBackgroundResource(R.drawable.rect_state_online);
            holder.bind.tvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }

        // e.g. deviceName "A1" and deviceModelName "X" give "A1-X".
        String name = item.deviceName + "-" + item.deviceModelName;
        String describe;
        // deviceType 1 picks one bracketed prefix and every other value the other, both followed
        // by the imei.
        if (item.deviceType == 1) {
            describe = "[无线]" + item.imei;
        } else {
            describe = "[有线]" + item.imei;
        }

        // With no key, plain text is set, which also drops spans left on a recycled view.
        if (TextUtils.isEmpty(mKey)) {
            holder.bind.tvName.setText(name);
            holder.bind.tvDescribe.setText(describe);
        } else {
            //获取实列化的SpannableString
            SpannableStringBuilder builder = new SpannableStringBuilder(name);
            //获取字符位置设置颜色
            for (int i = 0; i < name.length(); i++) {
                // Finds the next match at or after i; the colour span and the bold span cover
                // exactly the key's length. Moving i to the match's last character makes i++
                // resume right after it, so matches never overlap: key "aa" in "aaaa" marks
                // characters 0-1 and 2-3.
                int start = name.indexOf(mKey, i);
                if (start != -1) {
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#4F60F9")), start, start + mKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new StyleSpan(Typeface.BOLD), start, start + mKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
                    i = start + mKey.length() - 1;
                }
            }
            holder.bind.tvName.setText(builder);
            SpannableStringBuilder describeBuilder = new SpannableStringBuilder(describe);
            // Same scan as for the name, run over the description text.
            for (int i = 0; i < describe.length(); i++) {
                int start = describe.indexOf(mKey, i);
                if (start != -1) {
                    describeBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4F60F9")), start, start + mKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    describeBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, start + mKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
                    i = start + mKey.length() - 1;
                }
            }

            holder.bind.tvDescribe.setText(describeBuilder);
        }

        // A new listener is set on each bind and holds this bind's position and bean, which is why
        // the change methods rebind shifted rows.
        holder.bind.layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMultiListener != null) {
                    mMultiListener.item(HandleEnum.SELECT.getType(), position, item);
                }
            }
        });
    }

    private MultiListener mMultiListener;

    public void setMultiListener(MultiListener mMultiListener) {
        this.mMultiListener = mMultiListener;
    }

    /**
     * Search text for highlighting; null or empty turns highlighting off.
     */
    private String mKey;

    public void setKey(String mKey) {
        this.mKey = mKey;
    }

    protected static class Holder extends RecyclerView.ViewHolder {
        ItemDeviceBinding bind;

        Holder(ItemDeviceBinding bind) {
            super(bind.getRoot());
            // Runs ViewReset.reset on the inflated root once per holder, before any bind.
            ViewReset.reset(bind.getRoot());
            this.bind = bind;
        }
    }
}
