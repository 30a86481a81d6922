/*
 * Shows alarm details per row: the alarm name, the device number, an optional device name, the
 * formatted time, and a handle button. The handle buttons have no per-row listeners. Instead, one
 * shared click listener is attached to each button when its row is created. On every bind the row
 * position is stored in the button's tag, so the shared listener can tell rows apart. The mutation
 * methods pair each list change with its RecyclerView notification.
 */
package com.eltaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbeto.yugo.databinding.ItemAlarmInfoBinding;
import com.eltaza.bean.AlarmBean;
import com.eltaza.util.FriendlyShow;
import com.eltaza.util.ViewReset;

import java.util.ArrayList;
import java.util.List;

public class AlarmInfoAdapter extends RecyclerView.Adapter<AlarmInfoAdapter.Holder> {
    private final Context context;
    private final List<AlarmBean> listData;
    /**
     * Read only when a row is created, so it must be set first; holders created earlier keep
     * whatever listener was current then, possibly null.
     */
    private View.OnClickListener handleClickListener;

    public AlarmInfoAdapter(Context context) {
        this.context = context;
        listData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public List<AlarmBean> getData() {
        return listData;
    }

    public void clean() {
        // The prior size is captured so the removal range covers all old rows.
        int size = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void addData(AlarmBean clickBean) {
        listData.add(listData.size(), clickBean);
        // After the append the new row is at size minus one.
        notifyItemRangeInserted(listData.size() - 1, 1);
    }

    public void addData(List<AlarmBean> dataList) {
        listData.addAll(listData.size(), dataList);
        // The range starts at the old size, which is the new size minus the batch size.
        notifyItemRangeInserted(listData.size() - dataList.size(), dataList.size());
    }

    public void addData(int position, List<AlarmBean> dataList) {
        // Inserts after position, so -1 means the front. The insertion is announced, then the
        // whole list is refreshed.
        listData.addAll(position + 1, dataList);
        notifyItemRangeInserted(position + 1, dataList.size());
        notifyItemRangeChanged(0, listData.size());
    }

    public void cleanAndAdd(List<AlarmBean> dataList) {
        int size = listData.size();
        // Removal is announced only when rows existed before the new batch goes in at index 0.
        if (size != 0) {
            listData.clear();
            notifyItemRangeRemoved(0, size);
        }
        listData.addAll(dataList);
        notifyItemRangeInserted(0, dataList.size());
    }

    public void remove(int position) {
        listData.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed index move down one, so they are refreshed through the end of the
        // list.
        notifyItemRangeChanged(position, listData.size() - position);
    }

    public void setData(int position, AlarmBean clickBean) {
        // On an empty list the bean is appended regardless of position; otherwise position must be
        // in range.
        if(listData.size() == 0){
            listData.add(clickBean);
            notifyItemRangeChanged(0, listData.size());
        }else{
            listData.set(position, clickBean);
            notifyItemChanged(position);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        ItemAlarmInfoBinding binding = ItemAlarmInfoBinding.inflate(LayoutInflater.from(context), parent, false);
        // Set once per created view and kept through recycling; which row a tap belongs to comes
        // from the tag written in onBindViewHolder.
        binding.tvHandle.setOnClickListener(handleClickListener);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        final AlarmBean clickBean = listData.get(position);
        holder.bind.tvName.setText(clickBean.alarmName);
        holder.bind.tvImei.setText("设备号:"+clickBean.imei);
        // The device line is cleared rather than left alone, so a recycled row never shows another
        // alarm's device name.
        if(TextUtils.isEmpty(clickBean.deviceName)){
            holder.bind.tvDevice.setText("");
        }else{
            holder.bind.tvDevice.setText("设备名:"+clickBean.deviceName);
        }
        // alarmTime is in seconds and is scaled to milliseconds with a long multiply before
        // formatting.
        String time = FriendlyShow.getDateYMDHMS(clickBean.alarmTime*1000L);
        holder.bind.tvDate.setText(time);
        // Rewritten on every bind, so after recycling the tag holds the boxed position of the row
        // now shown.
        holder.bind.tvHandle.setTag(position);
    }

    public void setHandleClickListener(View.OnClickListener handleClickListener) {
        this.handleClickListener = handleClickListener;
    }

    protected static class Holder extends RecyclerView.ViewHolder {
        ItemAlarmInfoBinding bind;

        Holder(ItemAlarmInfoBinding binding) {
            super(binding.getRoot());
            ViewReset.reset(binding.getRoot());
            bind = binding;
        }
    }

}
