/*
 * Shows alarm records as rows, each with a label, a formatted time, a handled or unhandled status,
 * and an address cell. The adapter owns the backing list and changes it through its mutation
 * methods. Each of those methods pairs the list change with the matching RecyclerView
 * notification, so the shown rows stay in step with the data. Tapping the address cell passes the
 * row position and bean to the registered MultiListener with the SELECT type, and the caller does
 * any address lookup.
 */
package com.eltaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbeto.yugo.databinding.ItemAlarmBinding;
import com.eltaza.bean.AlarmBean;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.MultiListener;
import com.eltaza.util.FriendlyShow;
import com.eltaza.util.ViewReset;

import java.util.ArrayList;
import java.util.List;

public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.Holder> {
    private final Context context;
    /**
     * getData hands out this same list, so edits made through it skip the notifications sent by
     * the methods below.
     */
    private final List<AlarmBean> listData;
    /**
     * Optional; while it is null, address taps do nothing.
     */
    private MultiListener mMultiListener;

    public AlarmAdapter(Context context) {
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
        // The size is read before clearing so the removed range covers every row that was shown;
        // on an empty list the range has length zero.
        int size = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void addData(AlarmBean clickBean) {
        listData.add(listData.size(), clickBean);
        // After the append the new row sits at size minus one, so going from 3 rows to 4 announces
        // index 3.
        notifyItemRangeInserted(listData.size() - 1, 1);
    }

    public void addData(List<AlarmBean> dataList) {
        listData.addAll(listData.size(), dataList);
        // The first new index is the new size minus the batch size: 5 existing plus 3 new
        // announces a range starting at 5 with length 3.
        notifyItemRangeInserted(listData.size() - dataList.size(), dataList.size());
    }

    /**
     * Inserts after position, not at it, so -1 puts the items at the front. The insertion is
     * announced, then every row is refreshed because the positions have shifted.
     */
    public void addData(int position, List<AlarmBean> dataList) {
        listData.addAll(position + 1, dataList);
        notifyItemRangeInserted(position + 1, dataList.size());
        notifyItemRangeChanged(0, listData.size());
    }

    public void cleanAndAdd(List<AlarmBean> dataList) {
        int size = listData.size();
        // Removal is announced only when there were rows, and the new batch is then announced from
        // index 0.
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
        // Later rows shift down by one, so they are refreshed from position to the end: removing
        // index 1 of 4 leaves 3 rows and refreshes indices 1 and 2.
        notifyItemRangeChanged(position, listData.size() - position);
    }

    public void setData(int position, AlarmBean clickBean) {
        // On an empty list the bean is appended whatever the position; otherwise position must
        // already be a valid index.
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
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemAlarmBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        final AlarmBean clickBean = listData.get(position);
        // Falls back to the alarm name when the content is null or empty.
        String type = TextUtils.isEmpty(clickBean.alarmContent) ? clickBean.alarmName : clickBean.alarmContent;
        holder.bind.tvType.setText(type);
        // alarmTime is treated as seconds and scaled to milliseconds with a long literal, so the
        // multiply is done in long arithmetic.
        holder.bind.tvStart.setText(FriendlyShow.getDateYMDHMS(clickBean.alarmTime * 1000L));
        // Only status 1 shows the handled label; any other value shows the unhandled one.
        holder.bind.tvHandleStatus.setText(clickBean.handleStatus == 1 ? "已处理" : "未处理");
        // A null address and an empty address get different hints. Both cases clear the text, so a
        // recycled row does not keep an earlier address.
        if (clickBean.address == null) {
            holder.bind.tvAddress.setText("");
            holder.bind.tvAddress.setHint("点击查看");
        } else if (clickBean.address.length() == 0) {
            holder.bind.tvAddress.setText("");
            holder.bind.tvAddress.setHint("查询失败,点击重试");
        } else {
            holder.bind.tvAddress.setText(clickBean.address);
        }
        // The listener captures the position and bean from bind time, and the callback reports the
        // row as it was when bound.
        holder.bind.tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMultiListener != null) {
                    mMultiListener.item(HandleEnum.SELECT.getType(), position, clickBean);
                }
            }
        });
    }

    public void setMultiListener(MultiListener multiListener) {
        this.mMultiListener = multiListener;
    }

    protected static class Holder extends RecyclerView.ViewHolder {
        ItemAlarmBinding bind;

        Holder(ItemAlarmBinding binding) {
            super(binding.getRoot());
            // Every inflated row passes through ViewReset.reset before the holder keeps its
            // binding.
            ViewReset.reset(binding.getRoot());
            bind = binding;
        }
    }

}
