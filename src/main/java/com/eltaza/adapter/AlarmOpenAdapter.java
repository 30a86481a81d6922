/*
 * Lists alarm configuration entries, each with a name and a selection icon the user can toggle. A
 * tap on the icon flips the bean's isSelected flag and writes the bean back through setData, which
 * redraws that row. It then reports the row to the registered MultiListener with the SELECT type.
 * The divider under each row is inset on both sides except on the last row, where it spans the
 * full width. The mutation methods pair each list change with its RecyclerView notification.
 */
package com.eltaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbeto.yugo.databinding.ItemAlarmOpenBinding;
import com.eltaza.bean.AlarmConfigBean;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.MultiListener;
import com.eltaza.util.ViewReset;

import java.util.ArrayList;
import java.util.List;

public class AlarmOpenAdapter extends RecyclerView.Adapter<AlarmOpenAdapter.Holder> {
    private final Context context;
    private final List<AlarmConfigBean> listData;
    /**
     * Optional; toggling still updates the bean and the row when it is null, and only the callback
     * is skipped.
     */
    private MultiListener mMultiListener;

    public AlarmOpenAdapter(Context context) {
        this.context = context;
        listData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public List<AlarmConfigBean> getData() {
        return listData;
    }

    public void clean() {
        // The old size is read first and used as the length of the removed range.
        int size = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void addData(AlarmConfigBean clickBean) {
        listData.add(listData.size(), clickBean);
        // After the append the new row's index is size minus one.
        notifyItemRangeInserted(listData.size() - 1, 1);
    }

    public void addData(List<AlarmConfigBean> dataList) {
        listData.addAll(listData.size(), dataList);
        // The new range starts at the new size minus the batch size.
        notifyItemRangeInserted(listData.size() - dataList.size(), dataList.size());
    }

    public void addData(int position, List<AlarmConfigBean> dataList) {
        // Inserts after position, so -1 means the front. The insertion is announced, then every
        // row is refreshed because the indices shift.
        listData.addAll(position + 1, dataList);
        notifyItemRangeInserted(position + 1, dataList.size());
        notifyItemRangeChanged(0, listData.size());
    }

    public void cleanAndAdd(List<AlarmConfigBean> dataList) {
        int size = listData.size();
        // Removal is announced only when there were rows to remove.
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
        // Rows after the removed one shift down, so each of them is refreshed to the end of the
        // list.
        notifyItemRangeChanged(position, listData.size() - position);
    }

    public void setData(int position, AlarmConfigBean clickBean) {
        // On an empty list the bean is appended whatever the position; otherwise it replaces the
        // bean at position.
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
        return new Holder(ItemAlarmOpenBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        final AlarmConfigBean clickBean = listData.get(position);
        holder.bind.tvName.setText(clickBean.name);
        // The cast requires the divider's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.bind.vDivider.getLayoutParams();
        // Both branches set the margins, so a recycled row that was last gets its insets back when
        // it shows another item. For example, with 4 items, index 3 gets 0 margins and indices 0
        // to 2 get 15dp on each side.
        if(position == listData.size() - 1){
            lp.leftMargin = 0;
            lp.rightMargin = 0;
        }else{
            lp.leftMargin = ViewReset.dp2px(15);
            lp.rightMargin = ViewReset.dp2px(15);
        }
        // Setting the params again makes the view apply the changed margins.
        holder.bind.vDivider.setLayoutParams(lp);
        holder.bind.ivSelect.setSelected(clickBean.isSelected);
        holder.bind.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is changed on the bean already held in listData, so the list reflects
                // the new state before any notification.
                clickBean.isSelected = !clickBean.isSelected;
                // With rows present this takes the set-and-notifyItemChanged path, which rebinds
                // the row and redraws the icon from the new flag.
                setData(position, clickBean);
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
        ItemAlarmOpenBinding bind;

        Holder(ItemAlarmOpenBinding binding) {
            super(binding.getRoot());
            ViewReset.reset(binding.getRoot());
            bind = binding;
        }
    }

}
